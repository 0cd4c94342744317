/*
 * Stand-in for the component framework (see README): the JSP tag of CorePanelButtonBar.
 */
package oracle.adf.view.faces.webapp;

public class PanelButtonBarTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CorePanelButtonBar";
  }
}
