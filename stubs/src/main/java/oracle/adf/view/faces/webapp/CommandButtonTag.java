/*
 * Stand-in for the component framework (see README): the JSP tag of CoreCommandButton.
 */
package oracle.adf.view.faces.webapp;

public class CommandButtonTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreCommandButton";
  }
}
