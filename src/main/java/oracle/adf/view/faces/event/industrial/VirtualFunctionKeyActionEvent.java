package oracle.adf.view.faces.event.industrial;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;

/**
 * The action event of a virtual function key pressed on a telnet device.
 */
public class VirtualFunctionKeyActionEvent extends ActionEvent
{
  public VirtualFunctionKeyActionEvent(UIComponent component, String key)
  {
    super(component);
    _key = key;
  }

  public String getVirtualFunctionKey()
  {
    return _key;
  }

  private final String _key;
}
