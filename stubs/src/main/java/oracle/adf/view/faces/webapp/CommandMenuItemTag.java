/*
 * Stand-in for the component framework (see README): the JSP tag of CoreCommandMenuItem.
 */
package oracle.adf.view.faces.webapp;

public class CommandMenuItemTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreCommandMenuItem";
  }
}
