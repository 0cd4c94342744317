/*
 * Stand-in for the component framework (see README): CoreTableSelectMany, a JSF 1.1 Panel component.
 */
package oracle.adf.view.faces.component.core.data;

import javax.faces.component.UIPanel;
import oracle.adf.view.faces.component.PropertyStore;

public class CoreTableSelectMany extends UIPanel
{
  public CoreTableSelectMany()
  {
    setRendererType("oracle.adf.TableSelectMany");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public String getText()
  {
    return (String) PropertyStore.get(this, "text");
  }
}
