/*
 * Stand-in for the component framework (see README): the JSP tag of CoreSelectOneListbox.
 */
package oracle.adf.view.faces.webapp;

public class SelectOneListboxTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreSelectOneListbox";
  }
}
