package oracle.adfinternal.view.faces.telnet.renderkit.rt.input;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItem;
import javax.faces.component.UISelectItems;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.el.ValueBinding;
import javax.faces.model.SelectItem;

import oracle.adf.view.faces.component.core.input.CoreSelectItem;
import oracle.adf.view.faces.component.core.input.CoreSelectManyListbox;
import oracle.adf.view.faces.component.core.input.CoreSelectOneChoice;
import oracle.adf.view.faces.component.core.input.CoreSelectOneListbox;
import oracle.adf.view.faces.component.core.input.CoreSelectOneRadio;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 * Renders the four select components as a selectOne or selectMany element with one option child
 * per item, decodes a submitted value and reports property changes since the last render. Select
 * many values travel as one comma-joined string in both directions.
 */
public class SelectRenderer extends TelnetBasicInputRenderer
{

    // Implementation of abstract method that decodes the given UIComponent
    protected void internalDecode(FacesContext context, 
                                    UIComponent component) {
    
        // get the client id
        String id = component.getClientId(context);

        // get the request parameters
        Map requestParameterMap = context.getExternalContext().getRequestParameterMap();
  
        // Retrieve the currentField property from the request.  If this is not the same as the
        // component id then nothing is decoded for this component
        String currentFieldId = (String)requestParameterMap.get("currentFieldId");   
        // Only the component named by currentFieldId takes a submitted value in this request.
        // Every other select component leaves its submitted value untouched.
        if( (currentFieldId != null) && currentFieldId.equals(id) ) {

            // Retrieve the associated value from the request map
            String value = (String) requestParameterMap.get("currentFieldValue");
        
            // store the newly retrieved value in the component so that we know for next time
            Object properties = Util.getOldComponentPURProperties(context, id);
            Object submittedValue = null;
            
            // Records the raw string the client sent on the previously rendered properties.
            // internalRenderTrackedChanges compares against it to detect a client that drifted
            // from the server value.
            if( (properties != null) && (properties instanceof SelectComponentProperties) ) {
                SelectComponentProperties cp = (SelectComponentProperties) properties;
                cp.submittedValue = value;
            }
            
            // In case of select many, we need to set an array of strings
            submittedValue = value;
            // getConvertedValue casts a select many submitted value to String[], so this branch
            // and that cast must stay in step.
            if (component instanceof CoreSelectManyListbox)
            {   
                // Separate the string using ',' as the delimiter
                submittedValue = parseSelectManyValue(value);
            }
                
            // add the value to the component
            ((EditableValueHolder)component).setSubmittedValue(submittedValue);
        }
    }

    // Checks whether the component is one of the select components handled by this renderer
    protected boolean isCorrectRenderer(FacesContext context, 
                                        UIComponent component)
    {
        boolean toReturn = (component instanceof oracle.adf.view.faces.component.core.input.CoreSelectOneRadio) ||
            (component instanceof oracle.adf.view.faces.component.core.input.CoreSelectOneListbox) ||
            (component instanceof oracle.adf.view.faces.component.core.input.CoreSelectOneChoice) ||
            (component instanceof oracle.adf.view.faces.component.core.input.CoreSelectManyListbox);
        
        return toReturn;
    }

    /**
     * Splits on commas without trimming, and StringTokenizer drops empty tokens. For example
     * "a,,b" gives {"a","b"}, "a, b" gives {"a"," b"} and "" gives an empty array. An item value
     * containing a comma therefore comes back as separate entries.
     */
    String[] parseSelectManyValue(String value)
    {
        StringTokenizer st = new StringTokenizer(value, ",");
        int tokenCount = st.countTokens();
        
        // countTokens is taken before any token is consumed, so the array has exactly one slot per
        // token.
        String[] toReturn = new String[tokenCount];
        int index = 0;
        
        while( st.hasMoreTokens() ) {
            toReturn[index] = st.nextToken();
            index++;
        }
        
        return toReturn;
    }

    // Implementation of wrapped classes method
    protected void internalRenderTrackedChanges(FacesContext context, 
                                                UIComponent component, 
                                                ComponentProperties ocp,
                                                ComponentProperties ncp) throws IOException
    {
        // Cast the passed in properties to the correct type
        SelectComponentProperties oldcp = (SelectComponentProperties) ocp;
        SelectComponentProperties newcp = (SelectComponentProperties) ncp;
        ResponseWriter writer = context.getResponseWriter();
        
        // Get the client id of the component
        String id = component.getClientId(context);
        
        // Render all of the attributes that are text based
        Util.writeTrackedChangeCharIfChanged(writer, id, "accessKey", oldcp.accessKey, newcp.accessKey);

        if( oldcp.disabled != newcp.disabled ) {
            Util.writeTrackedChange(writer, id, "disabled", Boolean.toString(newcp.disabled));
        }

        if( oldcp.readOnly != newcp.readOnly ) {
            Util.writeTrackedChange(writer, id, "readOnly", Boolean.toString(newcp.readOnly));
        }

        if( oldcp.showRequired != newcp.showRequired ) {
            Util.writeTrackedChange(writer, id, "showRequired", Boolean.toString(newcp.showRequired));
        }

        Util.writeTrackedChangeStringIfChanged(writer, id, "inlineStyle", oldcp.inlineStyle, newcp.inlineStyle);
        Util.writeTrackedChangeStringIfChanged(writer, id, "requiredMessageDetail", oldcp.requiredMessageDetail, newcp.requiredMessageDetail);
        Util.writeTrackedChangeStringIfChanged(writer, id, "label", oldcp.label, newcp.label);
        Util.writeTrackedChangeStringIfChanged(writer, id, "tip", oldcp.tip, newcp.tip);
        
        Util.writeTrackedChangeStringIfChanged(writer, id, "activateVFKOnBlur", oldcp.activateVFKOnBlur, newcp.activateVFKOnBlur);
        Util.writeTrackedChangeStringIfChanged(writer, id, "disableBlur", oldcp.disableBlur, newcp.disableBlur);
        
        Util.writeTrackedChangeBooleanIfChanged(writer, id, "required", oldcp.required, newcp.required);
        
        // We must check the value twice to ensure that the client side model always matches the server side model.  If 
        // the value is different between server side model and client side model, only the server side model 
        // is checked as the new value.  If the value is the same between them, then they both are checked against
        // the submitted value to make sure they are in sync
        boolean valueChanged = Util.writeTrackedChangeStringIfChanged(writer, id, "value", oldcp.value, newcp.value);
        
        // If the server value did not change since the last render, compare it with what the
        // client last submitted. For example, old and new value "A" with submitted "B" writes "A"
        // again so the client is reset to the server model.
        if( !valueChanged ) {
            Util.writeTrackedChangeStringIfChanged(writer, id, "value", oldcp.submittedValue, newcp.value);
        }        
    }

    // Implementation of abstract method that renders the given UIComponent
    protected void internalRenderComponent(FacesContext context, 
                                            UIComponent component, 
                                            ComponentProperties currentcp) throws IOException
    {
        // Get the current response writer
        ResponseWriter writer = context.getResponseWriter();

        // Cast the passed in properties to the correct type
        SelectComponentProperties cp = (SelectComponentProperties) currentcp;

        // Get the client id of the component
        String id = component.getClientId(context);
        
        // Start by writing the select start tag
        String element = (cp.multiple ? "selectMany" : "selectOne" );
        // The same element name must close the tag at the end of this method.
        writer.startElement(element, component);

        // Add the clientId as an attribute
        writer.writeAttribute("id", id, null);
        // For select many this is the comma-joined string from encodeSelectManyValue, the same
        // format decode splits.
        writer.writeAttribute("value", cp.value, null);
        
        // Only select one gets a type. Radio and listbox both render as "listbox", and select many
        // gets none.
        if( !cp.multiple ) {
            if( (component instanceof CoreSelectOneRadio) ||
                (component instanceof CoreSelectOneListbox) )
            {
                writer.writeAttribute("type", "listbox", null);
            }
            
            else if( component instanceof CoreSelectOneChoice ) {
                writer.writeAttribute("type", "choice", null);
            }
        }
        
        // Add the label as an attribute (if it is not null)
        if( cp.label != null ) {
            writer.writeAttribute("label", cp.label, null);
        }
        
        if( cp.tip != null ) {
            writer.writeAttribute("tip", cp.tip, null);
        }
        
        // An access key of 0 means none was set, so the attribute is omitted.
        if( cp.accessKey != 0 ) {
            writer.writeAttribute("accessKey", Character.toString(cp.accessKey), null);
        }

        if( cp.required != null ) {
            writer.writeAttribute("required", cp.required, null);
        }
        
        if( cp.activateVFKOnBlur != null ) {
            writer.writeAttribute("activateVFKOnBlur", cp.activateVFKOnBlur, null);
        }
        
        if( cp.disableBlur != null ) {
            writer.writeAttribute("disableBlur", cp.disableBlur, null);
        }
        
        // The three primitive flags have no unset state and are always written. The String and
        // Boolean properties are written only when non-null.
        writer.writeAttribute("disabled", Boolean.toString(cp.disabled), null);

        writer.writeAttribute("readOnly", Boolean.toString(cp.readOnly), null);

        writer.writeAttribute("showRequired", Boolean.toString(cp.showRequired), null);

        if( cp.inlineStyle != null ) {
            writer.writeAttribute("inlineStyle", cp.inlineStyle, null);
        }
        
        if( cp.requiredMessageDetail != null ) {
            writer.writeAttribute("requiredMessageDetail", cp.requiredMessageDetail, null);
        }
        
        // Collect all of the select items
        Iterator selectItems = getSelectItems(component);

        // Loop over all of the SelectItems and render them
        while( selectItems.hasNext() ) {
            
            // Retrieve the current select item
            SelectItem selectItem = (SelectItem) selectItems.next();
            
            // Write out the select item
            writeSelectItem(selectItem,writer);
        }

        // Write out the end tag for the select component
        writer.endElement(element);
    }


    /**
     * An item whose value is null produces no option at all. A null label is still passed to the
     * writer.
     */
    void writeSelectItem(SelectItem item, ResponseWriter writer) throws IOException
    {
        // Grab the label and the value
        String label = item.getLabel();
        Object valueObj = item.getValue();
        
        // Check if valueObj of select item is null. If it is so
        // do not create option for it.
        if (valueObj == null)
            return;
        
        writer.startElement("option", null);        
        // Write out label name and value(Value can be of any type)
        writer.writeAttribute("name", label, null);
        writer.writeAttribute("value", valueObj, null);

        // Write end of option
        writer.endElement("option");
    }  


    // Implementation of abstract method that creates a ComponentProperties object for this renderer
    protected ComponentProperties getProperties(FacesContext context, 
                                                UIComponent component)
    {
        // Create the new props
        SelectComponentProperties cp = new SelectComponentProperties();

        // Determine the class type and load the properties from the correct object
        if (component instanceof CoreSelectOneChoice)
        {
            // Get the select component properties
            CoreSelectOneChoice cs = (CoreSelectOneChoice)component;

            // Get the label
            cp.label = cs.getLabel();

            // Get the tip
            cp.tip = cs.getTip();

            // Get the access key
            cp.accessKey = cs.getAccessKey();

            // Get disabled
            cp.disabled = cs.isDisabled();

            // Get read only
            cp.readOnly = cs.isReadOnly();

            // Get show required
            cp.showRequired = cs.isShowRequired();

            // Get the inline style
            cp.inlineStyle = cs.getInlineStyle();

            // Set multiple to false, since select one doesn't allow multiple
            cp.multiple = false;
            
            // Get the current value
            cp.value = Util.getCurrentValue(context, cs);
            
            // Load required Message Detail string
            String rmd = cs.getRequiredMessageDetail();
        
            // The label is passed in as the only format argument of the detail pattern.
            if (rmd != null)
                cp.requiredMessageDetail = getRequiredMessageDetail(cp.label, rmd);

            // Get the required property
            Map attrs = component.getAttributes();
            Object requiredObj = attrs.get("required");
            // Left null when absent so that render omits the attribute and change tracking sees no
            // difference.
            cp.required = Util.getConstantBoolean(requiredObj);
            
            Object activateVFKOnBlurObject = attrs.get("activateVFKOnBlur");
            // Kept as a string, or null when the attribute is absent; the render step writes it
            // only when non-null.
            cp.activateVFKOnBlur = (activateVFKOnBlurObject == null ? null : activateVFKOnBlurObject.toString());
            
            Object disableBlurObject = attrs.get("disableBlur");
            cp.disableBlur = (disableBlurObject == null ? null : disableBlurObject.toString());
        }

        else if (component instanceof CoreSelectOneListbox)
        {
            // Get the select component properties
            CoreSelectOneListbox cs = (CoreSelectOneListbox)component;

            // Get the label
            cp.label = cs.getLabel();

            // Get the tip
            cp.tip = cs.getTip();

            // Get the access key
            cp.accessKey = cs.getAccessKey();

            // Get disabled
            cp.disabled = cs.isDisabled();

            // Get read only
            cp.readOnly = cs.isReadOnly();

            // Get show required
            cp.showRequired = cs.isShowRequired();

            // Get the inline style
            cp.inlineStyle = cs.getInlineStyle();

            // Set multiple to false, since select one doesn't allow multiple
            cp.multiple = false;

            // Get the current value
            cp.value = Util.getCurrentValue(context, cs);
            
            // Load required Message Detail string
            String rmd = cs.getRequiredMessageDetail();
        
            if (rmd != null)
                cp.requiredMessageDetail = getRequiredMessageDetail(cp.label, rmd);

            // Get the required property
            Map attrs = component.getAttributes();
            Object requiredObj = attrs.get("required");
            cp.required = Util.getConstantBoolean(requiredObj);
            
            Object activateVFKOnBlurObject = attrs.get("activateVFKOnBlur");
            cp.activateVFKOnBlur = (activateVFKOnBlurObject == null ? null : activateVFKOnBlurObject.toString());
            
            Object disableBlurObject = attrs.get("disableBlur");
            cp.disableBlur = (disableBlurObject == null ? null : disableBlurObject.toString());
        }

        else if (component instanceof CoreSelectOneRadio)
        {
            // Get the select component properties
            CoreSelectOneRadio cs = (CoreSelectOneRadio)component;

            // Get the label
            cp.label = cs.getLabel();

            // Get the tip
            cp.tip = cs.getTip();

            // Get the access key
            cp.accessKey = cs.getAccessKey();

            // Get disabled
            cp.disabled = cs.isDisabled();

            // Get read only
            cp.readOnly = cs.isReadOnly();

            // Get show required
            cp.showRequired = cs.isShowRequired();

            // Get the inline style
            cp.inlineStyle = cs.getInlineStyle();

            // Set multiple to false, since select one doesn't allow multiple
            cp.multiple = false;

            // Get the current value
            cp.value = Util.getCurrentValue(context, cs);
            
            // Load required Message Detail string
            String rmd = cs.getRequiredMessageDetail();
        
            if (rmd != null)
                cp.requiredMessageDetail = getRequiredMessageDetail(cp.label, rmd);

            // Get the required property
            Map attrs = component.getAttributes();
            Object requiredObj = attrs.get("required");
            cp.required = Util.getConstantBoolean(requiredObj);
            
            Object activateVFKOnBlurObject = attrs.get("activateVFKOnBlur");
            cp.activateVFKOnBlur = (activateVFKOnBlurObject == null ? null : activateVFKOnBlurObject.toString());
            
            Object disableBlurObject = attrs.get("disableBlur");
            cp.disableBlur = (disableBlurObject == null ? null : disableBlurObject.toString());
        }

        else if (component instanceof CoreSelectManyListbox)
        {
            // Get the select component properties
            CoreSelectManyListbox cs = (CoreSelectManyListbox)component;

            // Get the label
            cp.label = cs.getLabel();

            // Get the tip
            cp.tip = cs.getTip();

            // Get the access key
            cp.accessKey = cs.getAccessKey();

            // Get disabled
            cp.disabled = cs.isDisabled();

            // Get read only
            cp.readOnly = cs.isReadOnly();

            // Get show required
            cp.showRequired = cs.isShowRequired();

            // Get the inline style
            cp.inlineStyle = cs.getInlineStyle();

            // Set multiple to true, since select many allows multiple
            cp.multiple = true;

            // Get the current value as a comma separated string
            cp.value = encodeSelectManyValue(context, cs);
            
            // Load required Message Detail string
            String rmd = cs.getRequiredMessageDetail();
        
            // Same as the select one branches. The only differences for select many are multiple
            // being true and the value being encoded as a joined string.
            if (rmd != null)
                cp.requiredMessageDetail = getRequiredMessageDetail(cp.label, rmd);

            // Get the required property
            Map attrs = component.getAttributes();
            Object requiredObj = attrs.get("required");
            cp.required = Util.getConstantBoolean(requiredObj);
            
            Object activateVFKOnBlurObject = attrs.get("activateVFKOnBlur");
            cp.activateVFKOnBlur = (activateVFKOnBlurObject == null ? null : activateVFKOnBlurObject.toString());
            
            Object disableBlurObject = attrs.get("disableBlur");
            cp.disableBlur = (disableBlurObject == null ? null : disableBlurObject.toString());
        }

        // A component that matches none of the four types gets all field defaults, with a null
        // value and no flags set.
        return cp;
    }

    /**
     * Joins the current values with commas for the client. A null or empty value gives "". Without
     * an explicit converter, one is created for the class of the first element and used for every
     * element, so the elements are assumed to share one type. For example, Integers 1, 2 and 3
     * give "1,2,3".
     */
    String encodeSelectManyValue(FacesContext context, 
                                 CoreSelectManyListbox selectMany)
    {
        List selectManyValue = getSelectManyValueAsList(selectMany);
        
        if( (selectManyValue == null) || (selectManyValue.size() == 0) ) {
            return "";
        }
        
        Converter converter = selectMany.getConverter();
        if( converter == null )
        {
            //assumes same type, and that there is at least one item
            Object item = selectManyValue.get(0);
            Class itemClass = item.getClass();
            converter = context.getApplication().createConverter(itemClass);            
        }

        StringBuffer valBuffer = new StringBuffer();        
        
        Iterator values = selectManyValue.iterator();
        while (values.hasNext())
        {
            Object value = values.next();
            if (converter == null)
            {
                String valueString = value.toString();
                valBuffer.append(valueString);
            }
            else 
            {
                String valueString = converter.getAsString(context, selectMany, value);
                valBuffer.append(valueString);
            }
            
            // The comma goes only between items, never after the last, so parseSelectManyValue
            // gets no trailing token.
            if (values.hasNext())
            {
                valBuffer.append(',');
            }
        }
        return valBuffer.toString();
    }

    /**
     * Normalises the value to a List. A List is returned as is, an Object[] is wrapped by
     * Arrays.asList, which is backed by the array, and a primitive array is boxed element by
     * element. Any other single object becomes a one-element list, and null stays null.
     */
    private List getSelectManyValueAsList(CoreSelectManyListbox selectMany)
    {
        Object value = selectMany.getValue();
        if (value == null)
            return null;

        if (value instanceof List)
        {
            return (List) value;
        }
        else if (value instanceof Object[])
        {
            return Arrays.asList((Object[]) value);
        }
        else if (value.getClass().isArray())
        {
            int length = Array.getLength(value);
            List list = new ArrayList(length);
            
            for(int i = 0; i < length; i++)
            {
                list.add(Array.get(value, i));
            }
            return list;
        }
        else
        {        
            ArrayList list = new ArrayList(1);
            list.add(value);
            return list;
        }        
    }

    /**
     * Converts the String[] from decode into the shape of the bound property. The model type comes
     * from the binding type, or else from the class of the current bound value.
     */
    public Object getConvertedValue(
                                    FacesContext context,
                                    UIComponent   component,
                                    Object        submittedValue) 
                                        throws ConverterException
    {
        // A select many submits an array of strings, which is converted to
        // either a List or an array depending on the type of the bound model property
        if (component instanceof CoreSelectManyListbox)
        {
            CoreSelectManyListbox selectMany = (CoreSelectManyListbox)component;
            Class modelClass = null;
            ValueBinding binding = component.getValueBinding("value");
            if (binding != null)
            {
                modelClass = binding.getType(context);
                if (modelClass == null)
                {
                  Object o = binding.getValue(context);
                  if (o!=null)
                  {
                    modelClass = o.getClass();
                  }
                }
            }

            Converter converter = selectMany.getConverter();
            String[] values = (String[]) submittedValue;
            // isAssignableFrom(List) holds for List, Collection and Object, so properties of those
            // types, or an unknown type, all receive a List.
            if ( (modelClass == null) || modelClass.isAssignableFrom(List.class))
            {
                if (converter == null)
                {
                    // Without a converter the strings are returned as a List
                    List list = Arrays.asList(values);
                    // Arrays.asList returns a fixed-size list backed by the submitted array.
                    return list;
                }
                else
                {
                    ArrayList newList = new ArrayList(values.length);
                    for(int i = 0; i < values.length; i++)
                    {
                        newList.add(converter.getAsObject(context, component, values[i]));
                    }
                    return newList;
                }
            }
            else if (modelClass.isArray())
            {
                Class itemClass = modelClass.getComponentType();
                if (itemClass == String.class || itemClass == Object.class)
                {
                    if (converter == null)
                    {
                        // String[] and Object[] properties with no converter receive the submitted
                        // array itself.
                        return values;
                    }
                }
                
                if (converter == null)
                {
                    // For an element type such as int, a converter for int.class is looked up.
                    converter = context.getApplication().createConverter(itemClass);
                }
                if (converter == null)
                {
                    throw new ConverterException("Couldn't coerce submitted entries to type " + itemClass);
                }

                // Array.newInstance and Array.set also handle primitive element types, unwrapping
                // each converted wrapper object into the primitive array.
                Object convertedArray = Array.newInstance(itemClass, values.length);
                for(int i = 0; i < values.length; i++)
                {
                    Array.set(convertedArray, i, converter.getAsObject(context, component, values[i]));
                }
                return convertedArray;
            }
            else
            {
                // Any other non-array, non-List-compatible model type, such as a Set, is rejected.
                throw new ConverterException("SelectMany does not support model type of " + modelClass);
            }
        }

        // Select one components fall through to the single-value conversion of the base class.
        return super.getConvertedValue(context, component, submittedValue);
    }



    /**
     * Collects items in child order. The CoreSelectItem test comes first, so a child matching it
     * is always built from its own value, label, description and disabled flag.
     */
    Iterator getSelectItems(UIComponent component)
    {
        // Create a list array of SelectItems
        ArrayList list = new ArrayList();

        // Get any of the children components that are a UISelectItem or a UISelectItems object
        Iterator kids = component.getChildren().iterator();
        
        // Iterate over the kids and convert any UISelectItem or UISelectItems objects into SelectItems and put them in the list
        while( kids.hasNext() ) {
            UIComponent kid = (UIComponent) kids.next();
            
            // If its the one, then create a select item and put it in the output array
            if( kid instanceof CoreSelectItem ) {

                // Get the current kid as a core select item
                CoreSelectItem item = (CoreSelectItem) kid;
                
                // Create a new select item
                SelectItem toAdd = new SelectItem(item.getValue(), item.getLabel(), item.getLongDesc(), item.isDisabled());
                
                // Add the new select item to the list
                list.add(toAdd);
            }
            
            // If the kid is a UISelectItem object, then get the value.  If it is null, then use the other properties to create a SelectItem, otherwise use
            // the SelectItem that is the value
            else if( kid instanceof UISelectItem ) {
                
                // Get the value object
                Object value = ((UISelectItem) kid).getValue();
                
                // Create the select item
                SelectItem toAdd = null;
                
                // Check whether the select item should be created by grabbing the other properties or just by grabbing its value
                if( value == null ) {
                     
                    // Get the current selectItem
                    UISelectItem item = (UISelectItem) kid;
                    
                    // Create the select item from the other properties
                    toAdd = new SelectItem(item.getItemValue(), item.getItemLabel(), item.getItemDescription(), item.isItemDisabled());
                    
                    // Put the newly created select item into the list
                    list.add(toAdd);
                }
                
                // Test to see if the value is an instance of SelectItem.  If it is then add the value as the select item
                else if( value instanceof SelectItem ) {
                    list.add(value);
                }
            }
            
            // If the kid is a UISelectItems, then grab the value, which may be a SelectItem, an array of SelectItem objects, a collection
            // of SelectItem objects or a map of labels to values.  Depending on the value create the correct SelectItem objects and add them to the list
            else if( kid instanceof UISelectItems ) {
                
                // Get the value
                Object value = ((UISelectItems)  kid).getValue();
                
                // Determine action based on the class of the value
                if( value instanceof SelectItem ) {
                    list.add(value);
                }
                
                // Case where its an array of SelectItems.  Iterate over the items and put them in the list
                else if( value instanceof SelectItem[] ) {
                    SelectItem[] items = (SelectItem[]) value;
                    
                    for( int i = 0; i < items.length; i++ ) {
                        list.add(items[i]);
                    }
                }
                
                // Case where its a collection of SelectItems.  Iterate over the items and put them in the list
                else if( value instanceof Collection ) {
                    // Every element must be a SelectItem, otherwise the cast throws
                    // ClassCastException.
                    Collection coll = (Collection) value;
                    
                    Iterator elements = coll.iterator();
                    
                    while( elements.hasNext() ) {
                       list.add((SelectItem) elements.next());
                    }
                }

                // Case where its a map: the keys are the labels and the values are the item values
                else if (value instanceof Map)
                {
                    // Item order follows the map's own iteration order, and a null key gives a
                    // null label. Values of any other type, including null, add no items.
                    Map mapValue = (Map) value;
                    Iterator elements = mapValue.entrySet().iterator();
                    while (elements.hasNext())
                    {
                      java.util.Map.Entry entry  = (java.util.Map.Entry)elements.next();
                      Object key = entry.getKey();
                      Object val = entry.getValue();
                      String label = (key == null ? null : key.toString());
                      SelectItem toAdd = new SelectItem(val, label, null);
                      list.add(toAdd);
                    } 
                    
                }
                
            }
        }        

        // Return the iterator to the output list
        return list.iterator();        

    }
    


  // Class that holds the properties of a select component that need to be tracked
  class SelectComponentProperties implements ComponentProperties {

      /**
       * Field defaults mean "not set": a null string or a null required is omitted when rendering,
       * and an access key of 0 means none. submittedValue is only filled during decode.
       */
      public String value = null;    
      public boolean multiple = false;
      public String label = null;
      public String tip = null;
      public char accessKey = 0;
      public boolean disabled = false;
      public boolean readOnly = false;
      public boolean showRequired = false;
      public String inlineStyle = null;
      public String requiredMessageDetail = null;
      public Boolean required = null;

      public String activateVFKOnBlur = null;
      public String disableBlur = null;
      public String submittedValue = null;
      

  }  
    
}
