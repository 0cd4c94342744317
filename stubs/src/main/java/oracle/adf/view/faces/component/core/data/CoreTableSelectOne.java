/*
 * Stand-in for the component framework (see README): CoreTableSelectOne, a JSF 1.1 Panel component.
 */
package oracle.adf.view.faces.component.core.data;

import javax.faces.component.UIPanel;
import oracle.adf.view.faces.component.PropertyStore;

public class CoreTableSelectOne extends UIPanel
{
  public CoreTableSelectOne()
  {
    setRendererType("oracle.adf.TableSelectOne");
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
