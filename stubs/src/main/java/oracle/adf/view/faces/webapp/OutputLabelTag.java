/*
 * Stand-in for the component framework (see README): the JSP tag of CoreOutputLabel.
 */
package oracle.adf.view.faces.webapp;

public class OutputLabelTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreOutputLabel";
  }
}
