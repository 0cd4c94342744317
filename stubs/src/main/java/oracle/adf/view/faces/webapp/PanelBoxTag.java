/*
 * Stand-in for the component framework (see README): the JSP tag of CorePanelBox.
 */
package oracle.adf.view.faces.webapp;

public class PanelBoxTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CorePanelBox";
  }
}
