/*
 * Stand-in for the component framework (see README): the JSP tag of CoreSelectInputText.
 */
package oracle.adf.view.faces.webapp;

public class SelectInputTextTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreSelectInputText";
  }
}
