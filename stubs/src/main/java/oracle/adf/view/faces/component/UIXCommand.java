/*
 * Stand-in for the component framework (see README): the properties and
 * events shared by its commands, a JSF 1.1 Command component.
 */
package oracle.adf.view.faces.component;

import javax.faces.component.UICommand;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;

public abstract class UIXCommand extends UICommand
{
  public char getAccessKey()
  {
    return PropertyStore.getChar(this, "accessKey");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public String getText()
  {
    return (String) PropertyStore.get(this, "text");
  }

  public boolean isDisabled()
  {
    return PropertyStore.isTrue(this, "disabled");
  }

  /**
   * After the command's own action events, a dialog's launch and return
   * events reach its launchListener and returnListener.
   */
  public void broadcast(FacesEvent event) throws AbortProcessingException
  {
    super.broadcast(event);
    PropertyStore.broadcast(this, event);
  }
}
