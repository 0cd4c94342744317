/*
 * Stand-in for the component framework (see README): the JSP tag of CoreSelectManyListbox.
 */
package oracle.adf.view.faces.webapp;

public class SelectManyListboxTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreSelectManyListbox";
  }
}
