package oracle.adfinternal.view.faces.telnet.renderkit.rt.input;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.component.ValueHolder;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.el.ValueBinding;

import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.FastMessageFormat;

/**
 * Base class for Telnet specific input component renderers, providing
 * conversion of submitted values and formatting of required message details.
 */

public abstract class TelnetBasicInputRenderer extends TelnetBasicRenderer
{  
       
  
    /**
     * Convert the submitted value into an object suitable for the
     * component's value.
     * 
     * <p>
     * A converter registered explicitly on the component is used first. If
     * there is none and the value is bound, a converter is created for the
     * type of the binding; String and Object bindings need no conversion.
     * 
     * @param context the FacesContext
     * @param component the UI component (input or other).
     * @param submittedValue the submitted value.
     * @return the converted value (which may be the submittedValue).
     * @throws ConverterException if the conversion fails.
     * @throws NullPointerException if the context or component is null.
     */
    public Object getConvertedValue(
                                    FacesContext context,
                                    UIComponent component,
                                    Object submittedValue) throws ConverterException
    {

        // Order matters: an explicit converter on the component wins, and the binding type is
        // consulted only when none is found.
        ValueBinding valueBinding = component.getValueBinding("value");
        Converter converter = null;
        Object result = null;

        // Not every component is a ValueHolder, so check before casting
        if (component instanceof ValueHolder)
        {
            converter = ((ValueHolder) component).getConverter();
        }

        // Locate a converter if there is none explicit on the component
        if (converter == null && valueBinding != null)
        {
            // Locate a converter via implicit lookup using the type of
            // the valueBinding value.
            Class converterType = valueBinding.getType(context);

            // A null, String or Object binding type skips conversion entirely. A non-null
            // submitted value is returned through toString, for example 5 becomes "5".
            if (converterType == null || converterType == String.class || converterType == Object.class)
            {
                if (_LOG.isLoggable(Level.FINER))
                {
                    _LOG.log(Level.FINER, "No conversion necessary for " + component.getId());
                }
                if (submittedValue == null)
                {
                    return null;
                }
                else
                {
                    return submittedValue.toString();
                }
            }

            // Attempts to create a converter of the appropriate type for the binding
            try
            {
                Application application = context.getApplication();
                converter = application.createConverter(converterType);
                if (_LOG.isLoggable(Level.FINER))
                {
                    _LOG.log(Level.FINER, "Created converter " + converter +
                                         "of type " + converterType + " while decoding component " + component.getId());
                }
            }
            catch (Exception e)
            {
                if (_LOG.isLoggable(Level.WARNING))
                {
                    _LOG.log(Level.WARNING, "Converter could not be instantiated for " + converterType +
                                            " while " + "decoding component " + component.getId());
                }
                // A converter that fails to instantiate is a conversion error, not a null value.
                throw new ConverterException("Conversion Error.", e);
            }
        }
        else if (converter == null && valueBinding == null)
        {
            // If there is no explicit converter on the component and the component
            // value is not bound, we return without doing any conversion.
            if (_LOG.isLoggable(Level.FINER))
            {
                _LOG.log(Level.FINER, "No conversion necessary for " + submittedValue + " while decoding component " + component.getId() +
                                      "since there is no explicitly registered converter" + "and component value is not bound to a model property");
            }
            // With neither converter nor binding, the submitted value is returned unchanged, not
            // even converted to a String.
            return submittedValue;
        }

        // If there is a converter, use it to convert the model value.
        if (converter != null)
        {
            // Converters only accept strings, so any other submitted object is passed through its
            // toString form.
            String newValue = submittedValue == null ? null : submittedValue.toString();

            result = converter.getAsObject(context, component, newValue);
            return result;
        }
        else
        {
            // No converter could be created for the type of the binding.
            if (_LOG.isLoggable(Level.WARNING))
            {
                _LOG.log(Level.WARNING, "Unexpected Converter exception while decoding component " + component.getId());
            }
            throw new ConverterException("Conversion Error.");
        }
    }
    
    
    /**
     * Returns null for a null pattern, otherwise formats it with the label as the only argument.
     * The label itself may be null.
     */
    public static String getRequiredMessageDetail(String label, String requiredMessageDetail)
    {
        if(requiredMessageDetail==null) return null;
        String detail = null;
     
        // Get MessageFormat object and perform format substitution
        Object[] params = new Object[] {    label };
        FastMessageFormat format = new FastMessageFormat(requiredMessageDetail);        
        detail = format.format(params);
        
        return detail;
    }  
    
    private static final Logger _LOG = Logger.getLogger("oracle.wireless.adft");

}
