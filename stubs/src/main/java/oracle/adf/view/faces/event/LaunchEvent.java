/*
 * Stand-in for the component framework (see README): the launch of a dialog
 * by a component, before the dialog page is shown.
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

  /**
   * Delivered by the component's broadcast to its "launchListener".
   */
  public boolean isAppropriateListener(FacesListener listener)
  {
    return false;
  }

  public void processListener(FacesListener listener)
  {
  }
}
