/*
 * Stand-in for the component framework (see README): CoreCommandLink, a command component.
 */
package oracle.adf.view.faces.component.core.nav;

import oracle.adf.view.faces.component.UIXCommand;

public class CoreCommandLink extends UIXCommand
{
  public CoreCommandLink()
  {
    setRendererType("oracle.adf.CommandLink");
  }
}
