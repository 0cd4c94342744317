/*
 * Stand-in for the component framework (see README): CorePanelTip, a JSF 1.1 panel component.
 */
package oracle.adf.view.faces.component.core.layout;

import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.component.UIXPanel;

public class CorePanelTip extends UIXPanel
{
  public CorePanelTip()
  {
    setRendererType("oracle.adf.PanelTip");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }
}
