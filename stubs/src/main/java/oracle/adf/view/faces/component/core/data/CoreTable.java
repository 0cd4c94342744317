/*
 * Stand-in for the component framework (see README): CoreTable, a JSF 1.1 Data component.
 */
package oracle.adf.view.faces.component.core.data;

import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.model.RowKeySet;

public class CoreTable extends UIData
{
  public CoreTable()
  {
    setRendererType("oracle.adf.Table");
  }

  public String getEmptyText()
  {
    return (String) PropertyStore.get(this, "emptyText");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public UIComponent getSelection()
  {
    return getFacet("selection");
  }

  /**
   * The key of the current row: its index, or null when no row is current.
   */
  public Object getRowKey()
  {
    return isRowAvailable() ? new Integer(getRowIndex()) : null;
  }

  public void setRowKey(Object rowKey)
  {
    setRowIndex((rowKey == null) ? -1 : ((Integer) rowKey).intValue());
  }

  /**
   * The selected rows; the stand-in's selection state comes with table
   * selection.
   */
  public RowKeySet getSelectionState()
  {
    return null;
  }
}
