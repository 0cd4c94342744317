/*
 * Stand-in for the component framework (see README): the JSP tag of CoreMenuBar.
 */
package oracle.adf.view.faces.webapp;

public class MenuBarTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreMenuBar";
  }
}
