/*
 * Stand-in for the component framework (see README): the JSP tag of CoreSelectOneRadio.
 */
package oracle.adf.view.faces.webapp;

public class SelectOneRadioTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreSelectOneRadio";
  }
}
