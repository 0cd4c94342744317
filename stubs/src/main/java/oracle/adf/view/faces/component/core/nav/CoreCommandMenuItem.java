/*
 * Stand-in for the component framework (see README): CoreCommandMenuItem, a JSF 1.1 Command component.
 */
package oracle.adf.view.faces.component.core.nav;

import javax.faces.component.UICommand;
import oracle.adf.view.faces.component.PropertyStore;

public class CoreCommandMenuItem extends UICommand
{
  public CoreCommandMenuItem()
  {
    setRendererType("oracle.adf.CommandMenuItem");
  }

  public String getText()
  {
    return (String) PropertyStore.get(this, "text");
  }

  public boolean isSelected()
  {
    return PropertyStore.isTrue(this, "selected");
  }
}
