/*
 * Stand-in for the component framework (see README): the JSP tag of CoreInputText.
 */
package oracle.adf.view.faces.webapp;

public class InputTextTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreInputText";
  }
}
