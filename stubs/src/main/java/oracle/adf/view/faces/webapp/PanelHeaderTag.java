/*
 * Stand-in for the component framework (see README): the JSP tag of CorePanelHeader.
 */
package oracle.adf.view.faces.webapp;

public class PanelHeaderTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CorePanelHeader";
  }
}
