/*
 * Stand-in for the component framework (see README): the JSP tag of CorePanelForm.
 */
package oracle.adf.view.faces.webapp;

public class PanelFormTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CorePanelForm";
  }
}
