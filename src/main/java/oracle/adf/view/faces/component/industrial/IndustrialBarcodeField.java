/*
 * An input whose barcode identifier is a local value or, when none is set, a binding named
 * identifier. The local value is saved after the superclass state and restored in the same order.
 */
package oracle.adf.view.faces.component.industrial;

import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * An input that receives the part of a barcode scan named by its identifier.
 */
public class IndustrialBarcodeField extends UIInput
{
  public static final String COMPONENT_TYPE = "oracle.industrial.adf.BarcodeField";

  public IndustrialBarcodeField()
  {
    // The renderer type is the component type string itself.
    setRendererType(COMPONENT_TYPE);
  }

  public String getIdentifier()
  {
    // A local identifier wins over the binding; setting null brings the binding back.
    if (_identifier != null)
      return _identifier;
    ValueBinding vb = getValueBinding("identifier");
    return (vb == null) ? null : (String) vb.getValue(getFacesContext());
  }

  public void setIdentifier(String identifier)
  {
    _identifier = identifier;
  }

  public Object saveState(FacesContext context)
  {
    return new Object[] { super.saveState(context), _identifier };
  }

  public void restoreState(FacesContext context, Object state)
  {
    Object[] values = (Object[]) state;
    super.restoreState(context, values[0]);
    _identifier = (String) values[1];
  }

  private String _identifier;
}
