/*
 * Stand-in for the component framework (see README): the JSP tag of CoreSelectBooleanRadio.
 */
package oracle.adf.view.faces.webapp;

public class SelectBooleanRadioTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreSelectBooleanRadio";
  }
}
