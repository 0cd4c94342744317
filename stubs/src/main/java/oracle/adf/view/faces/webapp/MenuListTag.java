/*
 * Stand-in for the component framework (see README): the JSP tag of CoreMenuList.
 */
package oracle.adf.view.faces.webapp;

public class MenuListTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreMenuList";
  }
}
