/*
 * Stand-in for the component framework (see README): the JSP tag of CorePanelList.
 */
package oracle.adf.view.faces.webapp;

public class PanelListTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CorePanelList";
  }
}
