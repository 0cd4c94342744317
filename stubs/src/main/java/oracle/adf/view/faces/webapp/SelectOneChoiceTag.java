/*
 * Stand-in for the component framework (see README): the JSP tag of CoreSelectOneChoice.
 */
package oracle.adf.view.faces.webapp;

public class SelectOneChoiceTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreSelectOneChoice";
  }
}
