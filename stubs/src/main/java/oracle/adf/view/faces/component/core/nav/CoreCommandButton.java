/*
 * Stand-in for the component framework (see README): CoreCommandButton, a command component.
 */
package oracle.adf.view.faces.component.core.nav;

import oracle.adf.view.faces.component.UIXCommand;

public class CoreCommandButton extends UIXCommand
{
  public CoreCommandButton()
  {
    setRendererType("oracle.adf.CommandButton");
  }
}
