/*
 * Stand-in for the component framework (see README): CorePanelSideBar, a JSF 1.1 panel component.
 */
package oracle.adf.view.faces.component.core.layout;

import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.component.UIXPanel;

public class CorePanelSideBar extends UIXPanel
{
  public CorePanelSideBar()
  {
    setRendererType("oracle.adf.PanelSideBar");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }
}
