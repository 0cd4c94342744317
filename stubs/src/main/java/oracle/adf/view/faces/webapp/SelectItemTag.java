/*
 * Stand-in for the component framework (see README): the JSP tag of CoreSelectItem.
 */
package oracle.adf.view.faces.webapp;

public class SelectItemTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreSelectItem";
  }
}
