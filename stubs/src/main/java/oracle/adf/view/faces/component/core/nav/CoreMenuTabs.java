/*
 * Stand-in for the component framework (see README): CoreMenuTabs, a JSF 1.1 Panel component.
 */
package oracle.adf.view.faces.component.core.nav;

import javax.faces.component.UIPanel;

public class CoreMenuTabs extends UIPanel
{
  public CoreMenuTabs()
  {
    setRendererType("oracle.adf.MenuTabs");
  }
}
