/*
 * Maps the barcode field tag's attributes onto an IndustrialBarcodeField component that uses the
 * matching renderer type. The setters only store the raw attribute strings. setProperties runs
 * once the component exists and turns each stored string into a binding or a plain property. An
 * attribute left null is skipped, so the component keeps whatever it already had.
 */
package oracle.adfinternal.view.faces.industrial.taglib;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.event.ValueChangeEvent;
import javax.faces.webapp.UIComponentTag;

import oracle.adf.view.faces.component.industrial.IndustrialBarcodeField;

/**
 * Implements the industrial barcode field tag.
 */
public class IndustrialBarcodeFieldTag extends UIComponentTag
{
  public IndustrialBarcodeFieldTag()
  {
  }

  /**
   * Sets the identifier of the barcode field.
   */
  public void setIdentifier(String identifier)
  {
    _identifier = identifier;
  }


  public String getIdentifier()
  {
    return _identifier;
  }


  public void setValue(String value)
  {
    _value = value;
  }

  public String getValue()
  {
    return _value;
  }

  public void setValueChangeListener(String valueChangeListener)
  {
    _valueChangeListener = valueChangeListener;
  }

  public String getValueChangeListener()
  {
    return _valueChangeListener;
  }

  public String getComponentType()
  {
    return "oracle.industrial.adf.BarcodeField";
  }

  public String getRendererType()
  {
    return "oracle.industrial.adf.BarcodeField";
  }


  protected void setProperties(UIComponent component)
  {
    super.setProperties(component);
    // A wrong component class is reported as an IllegalStateException, usually caused by a
    // mismatched tag, instead of a bare ClassCastException.
    IndustrialBarcodeField c = null;

    try
    {
      c = (IndustrialBarcodeField) component;
    }
    catch( ClassCastException cce )
    {
      throw new IllegalStateException
                ("Component "
                + component.toString()
                + " not expected type.  Expected: IndustrialBarcodeField.  " +
             "Perhaps you're missing a tag?");
    }


    // The listener must be an expression because it names a method. A literal string fails with a
    // FacesException. The binding is created with a single ValueChangeEvent parameter, so the
    // target method has to accept exactly that argument.
    if (_valueChangeListener != null)
    {
      if (!isValueReference(_valueChangeListener))
        throw new FacesException("Exception while setting valueChangeListener");

      Class[] args = {ValueChangeEvent.class};

      MethodBinding vb = FacesContext.getCurrentInstance().getApplication().
                  createMethodBinding(_valueChangeListener, args);
      c.setValueChangeListener(vb);
    }

    if (_identifier != null)
    {
      // Expressions become value bindings under "identifier", so the value is looked up each time
      // it is read. A plain string is stored directly.
      if (isValueReference(_identifier))
      {
        ValueBinding vb = TaglibUtil.getValueBinding(_identifier);
        c.setValueBinding("identifier", vb);
      }
      else
      {
        c.setIdentifier(_identifier);
      }
    }

    if (_value != null)
    {
      // Same rule as identifier: "#{bean.code}" is bound under "value", while a literal such as
      // "12345" is set as a fixed String.
      if (isValueReference(_value))
      {
        ValueBinding vb = TaglibUtil.getValueBinding(_value);
        c.setValueBinding("value", vb);
      }
      else
      {
        c.setValue(_value);
      }
    }
  }

  /**
   * These hold the raw tag attribute strings. Null means the attribute was not given on the page.
   */
  private String _identifier;
  private String _value;
  private String _valueChangeListener;
}
