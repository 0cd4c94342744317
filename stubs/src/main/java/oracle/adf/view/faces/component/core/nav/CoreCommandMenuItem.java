/*
 * Stand-in for the component framework (see README): CoreCommandMenuItem, a command component.
 */
package oracle.adf.view.faces.component.core.nav;

import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.component.UIXCommand;

public class CoreCommandMenuItem extends UIXCommand
{
  public CoreCommandMenuItem()
  {
    setRendererType("oracle.adf.CommandMenuItem");
  }

  public boolean isSelected()
  {
    return PropertyStore.isTrue(this, "selected");
  }
}
