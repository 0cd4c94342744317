/*
 * A pass-through converter: strings come back unchanged and objects become their toString. The
 * format mask is the converter's only saved state.
 */
package oracle.adf.view.faces.converter.industrial;

import javax.faces.component.StateHolder;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;

/**
 * Carries a format mask that the telnet device applies to an input field.
 * The text itself is not changed here.
 */
public class FormatMaskConverter implements Converter, StateHolder
{
  public Object getAsObject(FacesContext context, UIComponent component, String value)
  {
    return value;
  }

  public String getAsString(FacesContext context, UIComponent component, Object value)
  {
    // A null value stays null rather than becoming an empty string.
    return (value == null) ? null : value.toString();
  }

  public String getFormatMask()
  {
    return _formatMask;
  }

  public void setFormatMask(String formatMask)
  {
    _formatMask = formatMask;
  }

  public Object saveState(FacesContext context)
  {
    // Only the mask is saved; the transient flag is not part of the state and starts false on a
    // newly built instance.
    return _formatMask;
  }

  public void restoreState(FacesContext context, Object state)
  {
    _formatMask = (String) state;
  }

  public boolean isTransient()
  {
    return _transient;
  }

  public void setTransient(boolean newTransientValue)
  {
    _transient = newTransientValue;
  }

  private String _formatMask;
  private boolean _transient;
}
