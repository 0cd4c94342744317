/*
 * Stand-in for the component framework (see README): CoreDocument, a JSF 1.1 Panel component.
 */
package oracle.adf.view.faces.component.core;

import javax.faces.component.UIPanel;
import oracle.adf.view.faces.component.PropertyStore;

public class CoreDocument extends UIPanel
{
  public CoreDocument()
  {
    setRendererType("oracle.adf.Document");
  }

  public String getInitialFocusId()
  {
    return (String) PropertyStore.get(this, "initialFocusId");
  }

  public void setInitialFocusId(String initialFocusId)
  {
    PropertyStore.set(this, "initialFocusId", initialFocusId);
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public String getTitle()
  {
    return (String) PropertyStore.get(this, "title");
  }
}
