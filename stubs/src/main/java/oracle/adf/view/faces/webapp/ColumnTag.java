/*
 * Stand-in for the component framework (see README): the JSP tag of CoreColumn.
 */
package oracle.adf.view.faces.webapp;

public class ColumnTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreColumn";
  }
}
