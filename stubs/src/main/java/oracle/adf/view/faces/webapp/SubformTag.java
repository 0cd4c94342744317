/*
 * Stand-in for the component framework (see README): the JSP tag of CoreSubform.
 */
package oracle.adf.view.faces.webapp;

public class SubformTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreSubform";
  }
}
