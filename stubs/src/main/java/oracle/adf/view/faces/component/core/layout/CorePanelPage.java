/*
 * Stand-in for the component framework (see README): CorePanelPage, a JSF 1.1 panel component.
 */
package oracle.adf.view.faces.component.core.layout;

import javax.faces.component.UIComponent;
import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.component.UIXPanel;

public class CorePanelPage extends UIXPanel
{
  public CorePanelPage()
  {
    setRendererType("oracle.adf.PanelPage");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public String getTitle()
  {
    return (String) PropertyStore.get(this, "title");
  }

  public UIComponent getMenu1()
  {
    return getFacet("menu1");
  }

  public UIComponent getMenu2()
  {
    return getFacet("menu2");
  }

  public UIComponent getMenu3()
  {
    return getFacet("menu3");
  }
}
