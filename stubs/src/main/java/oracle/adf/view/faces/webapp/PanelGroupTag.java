/*
 * Stand-in for the component framework (see README): the JSP tag of CorePanelGroup.
 */
package oracle.adf.view.faces.webapp;

public class PanelGroupTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CorePanelGroup";
  }
}
