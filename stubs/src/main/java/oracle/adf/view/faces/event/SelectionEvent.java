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
  }

  public boolean isAppropriateListener(FacesListener listener)
  {
    return false;
  }

  public void processListener(FacesListener listener)
  {
  }
}
