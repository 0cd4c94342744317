/*
 * Stand-in for the component framework (see README): CorePanelList, a JSF 1.1 panel component.
 */
package oracle.adf.view.faces.component.core.layout;

import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.component.UIXPanel;

public class CorePanelList extends UIXPanel
{
  public CorePanelList()
  {
    setRendererType("oracle.adf.PanelList");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }
}
