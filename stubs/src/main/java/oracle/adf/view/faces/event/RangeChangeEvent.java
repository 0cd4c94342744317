/*
 * Stand-in for the component framework (see README): a move of a table's
 * range of rows.
 */
package oracle.adf.view.faces.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class RangeChangeEvent extends FacesEvent
{
  public RangeChangeEvent(UIComponent source, int oldStart, int oldEnd,
                          int newStart, int newEnd)
  {
    super(source);
    _newStart = newStart;
  }

  public int getNewStart()
  {
    return _newStart;
  }

  /**
   * Delivered by the table's broadcast to its "rangeChangeListener".
   */
  public boolean isAppropriateListener(FacesListener listener)
  {
    return false;
  }

  public void processListener(FacesListener listener)
  {
  }

  private final int _newStart;
}
