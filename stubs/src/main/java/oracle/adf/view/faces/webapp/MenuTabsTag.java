/*
 * Stand-in for the component framework (see README): the JSP tag of CoreMenuTabs.
 */
package oracle.adf.view.faces.webapp;

public class MenuTabsTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreMenuTabs";
  }
}
