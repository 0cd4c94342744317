/*
 * Stand-in for the component framework (see README): the JSP tag of UIXSwitcher.
 */
package oracle.adf.view.faces.webapp;

public class SwitcherTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.UIXSwitcher";
  }
}
