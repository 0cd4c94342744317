/*
 * Turns a barcode scan into the submitted value of an industrial barcode field, then converts that
 * value into the type the field is bound to. decode looks up the scan's parsed map by the field's
 * identifier. It leaves the field alone when the request is not a scan or the map has no entry.
 * The JSF lifecycle later passes the submitted value to getConvertedValue. Conversion uses the
 * component's own converter first, then one created from the value binding's type, and returns the
 * plain string when neither applies.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.input;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.component.ValueHolder;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.el.ValueBinding;
import javax.faces.render.Renderer;

import oracle.adf.view.faces.component.industrial.IndustrialBarcodeField;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 * Renderer for barcode field components
 */
public class BarcodeFieldRenderer extends Renderer
{
  private static final Logger _LOG = Logger.getLogger("oracle.wireless.adft");

  public BarcodeFieldRenderer()
  {
  }

  public void decode(
    FacesContext context, 
    UIComponent  component)
  {
    // Any other component type is ignored, which also keeps the later cast to
    // IndustrialBarcodeField from failing.
    if (!(component instanceof IndustrialBarcodeField))
      return;      

    Map requestParameterMap = 
      context.getExternalContext().getRequestParameterMap();

    String requestType = (String)requestParameterMap.get("actionType");

    if ("barcodeScan".equals(requestType))
    {
      // Every barcode field picks its own entry out of the same parsed map by its identifier; a
      // null map or a missing entry submits nothing.
      Map parsedMap = Util.getBarcodeMap(context);

      if (parsedMap != null)
      {
        IndustrialBarcodeField field = (IndustrialBarcodeField)component;
        String identifier = field.getIdentifier();

        Object value = parsedMap.get(identifier);
  
        // If there was no value, leave things alone (no client data arrived)
        if (value != null)
          field.setSubmittedValue(value);
      }
    }      
  }

  public Object getConvertedValue(
    FacesContext context, 
    UIComponent  component,
    Object       value)
  throws ConverterException
  {
    String newValue = (String) value;

    ValueBinding valueBinding = component.getValueBinding("value");
    Converter    converter = null;
    Object       submittedObject = null;
    
    // A converter set on the component wins, and the binding's type is consulted only when none is
    // set.
    if (component instanceof ValueHolder)
    {
      converter = ((ValueHolder)component).getConverter();
    }
    
    if (converter == null && valueBinding != null)
    {
      // Example: a binding of type Integer passes the early return and gets a converter from
      // Application.createConverter(Integer.class); a null, String or Object type returns the
      // string unchanged.
      Class converterType = valueBinding.getType(context);
      
      // If the type comes back as null, just send the value back.
      // If the type comes back as String or Object, no legal 
      // implicit conversion can occur, so send the value back.
      if ((converterType == null)                             ||
          (converterType == String.class)                     ||
          (converterType == Object.class)) 
      {
        if (_LOG.isLoggable(Level.FINER))
        {
          _LOG.log(Level.FINER, 
                   "No conversion necessary for " + component.getId());
        }
        return newValue;
      }

      // Any failure to create the converter is rethrown as a ConverterException that wraps the
      // cause.
      try 
      {
        Application app = context.getApplication();
        converter = app.createConverter(converterType);
        if (_LOG.isLoggable(Level.FINER))
        {
          _LOG.log(Level.FINER,
                   "Created converter " + converter + "of type " +
                   converterType + " while decoding component " +
                   component.getId());
        }
      } 
      catch (Exception e) 
      {
        if (_LOG.isLoggable(Level.WARNING))
        {
          _LOG.log(Level.WARNING,
                   "Converter could not be instantiated for " + converterType +
                   " while " +
                   "decoding component " + component.getId());
        }
        // A creation failure is a conversion error, so the model value is left as it was.
        throw new ConverterException("Conversion Error.", e);
      }
    } 
    
    else if (converter == null && valueBinding == null)
    {
      if (_LOG.isLoggable(Level.FINER))
        _LOG.log(Level.FINER, 
                 "No conversion necessary for " + value +
                 " while decoding component " + component.getId() + 
                 "since there is no explicitly registered converter" +
                 "and component value is not bound to a model property");

      return newValue;
    }

    
    // The final else is reached only when createConverter returned null for the bound type, and
    // that case is reported as a conversion error.
    if (converter != null) 
    {
      submittedObject = converter.getAsObject(context, 
                                              component, 
                                              newValue);
      return submittedObject;
    }

    else
    {
      if (_LOG.isLoggable(Level.WARNING))
      {
        _LOG.log(Level.WARNING,
                 "Unexpected Converter exception while decoding component " +
                 component.getId());
      }
      throw  new ConverterException("Conversion Error.");
    }
  }
}
