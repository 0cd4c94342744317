/*
 * Stand-in for the component framework (see README): a change of a table's
 * selection.
 */
package oracle.adf.view.faces.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

import oracle.adf.view.faces.model.RowKeySet;

public class SelectionEvent extends FacesEvent
{
  public SelectionEvent(UIComponent source, RowKeySet removed, RowKeySet added)
  {
    super(source);
    _removed = removed;
    _added = added;
  }

  public RowKeySet getRemovedSet()
  {
    return _removed;
  }

  public RowKeySet getAddedSet()
  {
    return _added;
  }

  /**
   * Delivered by the table's broadcast to its "selectionListener".
   */
  public boolean isAppropriateListener(FacesListener listener)
  {
    return false;
  }

  public void processListener(FacesListener listener)
  {
  }

  private final RowKeySet _removed;
  private final RowKeySet _added;
}
