/*
 * Stand-in for the component framework (see README): launches dialogs and
 * hands their return values back to the launching component.
 */
package oracle.adf.view.faces.context;

import javax.faces.component.UIComponent;

import oracle.adf.view.faces.event.ReturnEvent;

public class DialogService
{
  /**
   * The return event of a dialog launched by the component, when this
   * request returns from it; else null.
   */
  public ReturnEvent getReturnEvent(UIComponent source)
  {
    return null;
  }
}
