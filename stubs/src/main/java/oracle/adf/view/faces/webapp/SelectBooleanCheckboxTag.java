/*
 * Stand-in for the component framework (see README): the JSP tag of CoreSelectBooleanCheckbox.
 */
package oracle.adf.view.faces.webapp;

public class SelectBooleanCheckboxTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreSelectBooleanCheckbox";
  }
}
