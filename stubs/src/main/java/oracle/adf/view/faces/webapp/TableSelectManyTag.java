/*
 * Stand-in for the component framework (see README): the JSP tag of CoreTableSelectMany.
 */
package oracle.adf.view.faces.webapp;

public class TableSelectManyTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreTableSelectMany";
  }
}
