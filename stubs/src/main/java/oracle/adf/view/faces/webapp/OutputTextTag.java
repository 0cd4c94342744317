/*
 * Stand-in for the component framework (see README): the JSP tag of CoreOutputText.
 */
package oracle.adf.view.faces.webapp;

public class OutputTextTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreOutputText";
  }
}
