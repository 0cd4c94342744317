/*
 * Stand-in for the component framework (see README): the JSP tag of CoreForm.
 */
package oracle.adf.view.faces.webapp;

public class FormTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreForm";
  }
}
