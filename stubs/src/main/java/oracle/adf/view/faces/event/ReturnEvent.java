/*
 * Stand-in for the component framework (see README): the return of a dialog
 * to the component that launched it, with the dialog's return value.
 */
package oracle.adf.view.faces.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class ReturnEvent extends FacesEvent
{
  public ReturnEvent(UIComponent source, Object returnValue)
  {
    super(source);
    _returnValue = returnValue;
  }

  public Object getReturnValue()
  {
    return _returnValue;
  }

  /**
   * Delivered by the component's broadcast to its "returnListener".
   */
  public boolean isAppropriateListener(FacesListener listener)
  {
    return false;
  }

  public void processListener(FacesListener listener)
  {
  }

  private final Object _returnValue;
}
