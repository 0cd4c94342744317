/*
 * Stand-in for the component framework (see README): the JSP tag of CorePanelSideBar.
 */
package oracle.adf.view.faces.webapp;

public class PanelSideBarTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CorePanelSideBar";
  }
}
