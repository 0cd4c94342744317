/*
 * Stand-in for the component framework (see README): the JSP tag of CoreTable.
 */
package oracle.adf.view.faces.webapp;

public class TableTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreTable";
  }
}
