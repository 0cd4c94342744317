/*
 * Stand-in for the component framework (see README): the JSP tag of CorePanelPage.
 */
package oracle.adf.view.faces.webapp;

public class PanelPageTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CorePanelPage";
  }
}
