/*
 * Stand-in for the component framework (see README): CorePanelHeader, a JSF 1.1 panel component.
 */
package oracle.adf.view.faces.component.core.layout;

import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.component.UIXPanel;

public class CorePanelHeader extends UIXPanel
{
  public CorePanelHeader()
  {
    setRendererType("oracle.adf.PanelHeader");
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
