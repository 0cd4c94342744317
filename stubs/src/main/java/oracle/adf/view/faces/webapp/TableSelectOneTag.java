/*
 * Stand-in for the component framework (see README): the JSP tag of CoreTableSelectOne.
 */
package oracle.adf.view.faces.webapp;

public class TableSelectOneTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreTableSelectOne";
  }
}
