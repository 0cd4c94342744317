/*
 * Stand-in for the component framework (see README): CorePage, a JSF 1.1 Panel component.
 */
package oracle.adf.view.faces.component.core.nav;

import java.util.Collections;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIPanel;
import oracle.adf.view.faces.component.PropertyStore;

public class CorePage extends UIPanel
{
  public CorePage()
  {
    setRendererType("oracle.adf.Page");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public String getTitle()
  {
    return (String) PropertyStore.get(this, "title");
  }

  public UIComponent getNodeStamp()
  {
    return getFacet("nodeStamp");
  }

  // The menu tree of the page (its rows, row keys and focus path) comes with
  // the stand-in's tree model; until then a page has no rows.

  public Object getRowKey()
  {
    return null;
  }

  public void setRowKey(Object rowKey)
  {
  }

  public void setRowIndex(int rowIndex)
  {
  }

  public boolean isRowAvailable()
  {
    return false;
  }

  public boolean isContainer()
  {
    return false;
  }

  public void enterContainer()
  {
  }

  public void exitContainer()
  {
  }

  public Object getFocusRowKey()
  {
    return null;
  }

  public List getAllAncestorContainerRowKeys(Object rowKey)
  {
    return Collections.EMPTY_LIST;
  }
}
