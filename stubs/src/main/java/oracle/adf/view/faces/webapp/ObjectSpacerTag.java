/*
 * Stand-in for the component framework (see README): the JSP tag of CoreObjectSpacer.
 */
package oracle.adf.view.faces.webapp;

public class ObjectSpacerTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreObjectSpacer";
  }
}
