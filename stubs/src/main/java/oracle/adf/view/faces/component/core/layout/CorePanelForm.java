/*
 * Stand-in for the component framework (see README): CorePanelForm, a JSF 1.1 panel component.
 */
package oracle.adf.view.faces.component.core.layout;

import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.component.UIXPanel;

public class CorePanelForm extends UIXPanel
{
  public CorePanelForm()
  {
    setRendererType("oracle.adf.PanelForm");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public String getLabelWidth()
  {
    return (String) PropertyStore.get(this, "labelWidth");
  }
}
