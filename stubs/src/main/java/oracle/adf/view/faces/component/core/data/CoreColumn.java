/*
 * Stand-in for the component framework (see README): CoreColumn, a JSF 1.1 Column component.
 */
package oracle.adf.view.faces.component.core.data;

import javax.faces.component.UIColumn;
import oracle.adf.view.faces.component.PropertyStore;

public class CoreColumn extends UIColumn
{
  public CoreColumn()
  {
    setRendererType("oracle.adf.Column");
  }

  public String getHeaderText()
  {
    return (String) PropertyStore.get(this, "headerText");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public String getWidth()
  {
    return (String) PropertyStore.get(this, "width");
  }
}
