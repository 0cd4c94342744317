/*
 * Stand-in for the component framework (see README): the JSP tag of CorePage.
 */
package oracle.adf.view.faces.webapp;

public class PageTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CorePage";
  }
}
