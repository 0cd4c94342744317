/*
 * Stand-in for the component framework (see README): the JSP tag of CoreDocument.
 */
package oracle.adf.view.faces.webapp;

public class DocumentTag extends ComponentTag
{
  public String getComponentType()
  {
    return "oracle.adf.CoreDocument";
  }
}
