/*
 * Stand-in for the component framework (see README): CorePanelButtonBar, a JSF 1.1 panel component.
 */
package oracle.adf.view.faces.component.core.layout;

import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.component.UIXPanel;

public class CorePanelButtonBar extends UIXPanel
{
  public CorePanelButtonBar()
  {
    setRendererType("oracle.adf.PanelButtonBar");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }
}
