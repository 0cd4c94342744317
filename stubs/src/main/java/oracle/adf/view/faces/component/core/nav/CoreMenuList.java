/*
 * Stand-in for the component framework (see README): CoreMenuList, a JSF 1.1 Panel component.
 */
package oracle.adf.view.faces.component.core.nav;

import javax.faces.component.UIPanel;

public class CoreMenuList extends UIPanel
{
  public CoreMenuList()
  {
    setRendererType("oracle.adf.MenuList");
  }
}
