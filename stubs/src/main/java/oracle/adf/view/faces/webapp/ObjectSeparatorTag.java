/*
 * Stand-in for the component framework (see README): the JSP tag of CoreObjectSeparator.
 */
package oracle.adf.view.faces.webapp;

public class ObjectSeparatorTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreObjectSeparator";
  }
}
