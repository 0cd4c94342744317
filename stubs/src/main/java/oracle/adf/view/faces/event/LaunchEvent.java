/*
 * Stand-in for the component framework (see README): the LaunchEvent of a dialog.
 */
package oracle.adf.view.faces.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class LaunchEvent extends FacesEvent
{
  public LaunchEvent(UIComponent source)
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
