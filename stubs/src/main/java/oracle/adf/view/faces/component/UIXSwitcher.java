/*
 * Stand-in for the component framework (see README): UIXSwitcher, a JSF 1.1 Panel component.
 */
package oracle.adf.view.faces.component;

import javax.faces.component.UIPanel;

public class UIXSwitcher extends UIPanel
{
  public UIXSwitcher()
  {
    setRendererType("oracle.adf.Switcher");
  }
}
