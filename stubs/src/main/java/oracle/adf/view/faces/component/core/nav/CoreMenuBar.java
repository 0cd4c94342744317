/*
 * Stand-in for the component framework (see README): CoreMenuBar, a JSF 1.1 Panel component.
 */
package oracle.adf.view.faces.component.core.nav;

import javax.faces.component.UIPanel;

public class CoreMenuBar extends UIPanel
{
  public CoreMenuBar()
  {
    setRendererType("oracle.adf.MenuBar");
  }
}
