/*
 * Stand-in for the component framework (see README): CoreTable, a JSF 1.1 Data component
 * with a range of rows and a selection.
 */
package oracle.adf.view.faces.component.core.data;

import java.util.HashSet;
import java.util.Set;

import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;

import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.event.RangeChangeEvent;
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
   * The selected rows; the keys are kept with the table's state.
   */
  public RowKeySet getSelectionState()
  {
    Set keys = (Set) PropertyStore.get(this, "selectedRowKeys");
    if (keys == null)
    {
      keys = new HashSet();
      PropertyStore.set(this, "selectedRowKeys", keys);
    }
    return new Selection(keys);
  }

  /**
   * A range change moves the table's first row; then the table's listeners
   * for the event (selectionListener, rangeChangeListener) run.
   */
  public void broadcast(FacesEvent event) throws AbortProcessingException
  {
    super.broadcast(event);
    if (event instanceof RangeChangeEvent)
      setFirst(((RangeChangeEvent) event).getNewStart());
    PropertyStore.broadcast(this, event);
  }

  /**
   * A set of row keys of this table: "the current row" is the table's.
   */
  private class Selection extends RowKeySet
  {
    Selection(Set keys)
    {
      _keys = keys;
    }

    public boolean add()
    {
      return _keys.add(getRowKey());
    }

    public boolean remove()
    {
      return _keys.remove(getRowKey());
    }

    public boolean isContained()
    {
      return _keys.contains(getRowKey());
    }

    public void clear()
    {
      _keys.clear();
    }

    public Object clone() throws CloneNotSupportedException
    {
      Selection copy = (Selection) super.clone();
      copy._keys = new HashSet(_keys);
      return copy;
    }

    private Set _keys;
  }
}
