/*
 * Stand-in for the component framework (see README): CorePanelGroup, a JSF 1.1 panel component.
 */
package oracle.adf.view.faces.component.core.layout;

import javax.faces.component.UIComponent;
import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.component.UIXPanel;

public class CorePanelGroup extends UIXPanel
{
  public CorePanelGroup()
  {
    setRendererType("oracle.adf.PanelGroup");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public String getLayout()
  {
    return (String) PropertyStore.get(this, "layout");
  }

  public UIComponent getSeparator()
  {
    return getFacet("separator");
  }
}
