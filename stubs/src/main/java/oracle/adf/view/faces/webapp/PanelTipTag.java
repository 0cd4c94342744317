/*
 * Stand-in for the component framework (see README): the JSP tag of CorePanelTip.
 */
package oracle.adf.view.faces.webapp;

public class PanelTipTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CorePanelTip";
  }
}
