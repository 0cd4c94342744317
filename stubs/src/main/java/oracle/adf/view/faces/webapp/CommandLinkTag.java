/*
 * Stand-in for the component framework (see README): the JSP tag of CoreCommandLink.
 */
package oracle.adf.view.faces.webapp;

public class CommandLinkTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreCommandLink";
  }
}
