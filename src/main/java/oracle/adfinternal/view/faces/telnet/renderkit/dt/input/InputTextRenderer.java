/*
 * Draws a single-line text input or a select-input-text as a label followed by a fixed-width value
 * field. In form layout mode the label and the value each get their own td cell; otherwise both
 * sit inside one span. The value width is the form's value column width or the width left after
 * the label, less two columns for the " +" select icon. It is then capped by columns, else by
 * maximumLength, else by DEFAULT_VALUE_WIDTH. The value is masked with '*' when secret, then
 * padded with non-breaking spaces or cut to that width according to text alignment.
 * getPreferredLabelWidth and getPreferredValueWidth report the sizes a layout needs, using the
 * same getProperties data.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.input;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.input.CoreInputText;
import oracle.adf.view.faces.component.core.input.CoreSelectInputText;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

public class InputTextRenderer extends TelnetBasicInputRenderer
{
    
   public void encodeEnd(FacesContext context, UIComponent component) throws IOException
   {
    ResponseWriter writer=context.getResponseWriter();
    InputTextComponentProperties cp=(InputTextComponentProperties) getProperties(context, component);

    LayoutProperties layoutProps = Util.peekLayoutProperties(context);
    Style style=Style.parseStyle(cp.inlineStyle,layoutProps.style);

    if (layoutProps.formLayoutMode) {
        writer.startElement("td",component);
    } else {
        // use span instead of div
        writer.startElement("span",component);
    }
    
    // compute label width using space available
    int minValueWidth=cp.select?5:3;
    // renderLabel is given the minimum value width to keep free and returns the columns the label
    // took. A select field asks for 5 rather than 3, leaving room for its two-column icon.
    int labelWidthUsed= super.renderLabel(context,component,style,cp.label,cp.required,cp.showRequired,cp.accessKey,':',layoutProps,minValueWidth);

    if (layoutProps.formLayoutMode) {
        writer.endElement("td");
        writer.startElement("td",component);
    }

    int availableValueWidth=0;
    if (layoutProps.formLayoutMode) {
        availableValueWidth=layoutProps.formLayoutValueWidth;
    } else {
        // Example: 30 columns available and a 10-column label leave 20 for the value.
        availableValueWidth=layoutProps.availableWidth- labelWidthUsed;
    }
    // compute value string and display

    boolean showSelectIcon=cp.select&&(availableValueWidth>2);
    // The icon is shown only when more than 2 columns remain, so at least one value column is left
    // after removing its two.
    if (showSelectIcon) {
        availableValueWidth-=2;
    }

    // now compute value

    int widthToUse=availableValueWidth;
    // A zero or negative available width becomes 0, so any value is cut to nothing below.
    if (widthToUse<=0) widthToUse=0;
    else {
        // The caps are exclusive in this order: when columns is positive, maximumLength is ignored
        // here. Example with 20 available: columns 8 gives 8; columns 0 and maximumLength 5 gives
        // 5; neither set gives 12.
        if (cp.columns>0) {
            if (cp.columns<widthToUse) widthToUse=cp.columns;
        } else if (cp.maximumLength>0) {
            if (cp.maximumLength<widthToUse) widthToUse=cp.maximumLength;
        } else if (widthToUse>DEFAULT_VALUE_WIDTH) {
            widthToUse=DEFAULT_VALUE_WIDTH;
        }
    }

    StringBuffer valueBuf=new StringBuffer();
    if (cp.value!=null) {
        if (!cp.secret) valueBuf.append(cp.value);
        else {
          // Masking keeps the value's length, so a secret field occupies the same columns as its
          // plain text.
          for(int i=0;i<cp.value.length();i++) {
            valueBuf.append('*');
          }
        }
    }
    if (valueBuf.length()<widthToUse) {
        for (int i=valueBuf.length();i<widthToUse;i++) {
            // Non-breaking spaces keep the padding from being collapsed, so the field shows its
            // full width even when empty.
            valueBuf.append('\u00A0');
        }
    } else if (valueBuf.length()>widthToUse) {
        // do alignment
        Style.PropertyValue align=style.getTextAlign();
        if (align==Style.ALIGN_RIGHT) {
            int overage=valueBuf.length()-widthToUse;
            // Right-aligned values keep their tail: "abcdef" in 4 columns shows "cdef". Any other
            // alignment keeps the head, showing "abcd".
            valueBuf.delete(0,overage);
        } else {
            valueBuf.setLength(widthToUse);
        }
    }
    if (showSelectIcon) {
        valueBuf.append(" +");
    }
    
    String styleString;
    
    // Disabled and read-only fields use the plain style; editable fields use the reversed colors.
    if ((cp.disabled)||(cp.readOnly)) {
        styleString=style.getStyleString();
    } else {
        styleString=style.getStyleStringReverseColor();
    }
    
    writer.startElement("span",component);
    writer.writeAttribute("style",styleString,null);
    writer.writeText(valueBuf.toString(),null);
    writer.endElement("span");
    
    if (layoutProps.formLayoutMode) {
        writer.endElement("td");
    } else {
        writer.endElement("span");
    }
   }

    protected ComponentProperties getProperties(FacesContext context, UIComponent component) {
        InputTextComponentProperties cp=new InputTextComponentProperties();
        if (component instanceof CoreInputText) {
            CoreInputText inputText=(CoreInputText) component;
            
            cp.value=Util.getCurrentValue(context, component);
            cp.label=inputText.getLabel();
            cp.label=Util.compactWhitespace(cp.label);
            cp.accessKey=inputText.getAccessKey();
            cp.secret=inputText.isSecret();
            cp.disabled=inputText.isDisabled();
            cp.readOnly=inputText.isReadOnly();
            cp.maximumLength=inputText.getMaximumLength();
            cp.rows=inputText.getRows();
            cp.columns=inputText.getColumns();
            cp.inlineStyle=inputText.getInlineStyle();
            // Only the CoreSelectInputText branch sets select, so only that component gets the
            // select icon and the wider minimum.
            cp.select=false; // select only from CoreSelectInputText
            
            Map /* <String,Object> */ attrs=inputText.getAttributes();
            
            Object requiredObj=attrs.get("required");
            // required and showRequired are read from the attribute map and passed through
            // getConstantBoolean, so either may be null.
            cp.required=Util.getConstantBoolean(requiredObj);
            Object showRequiredObj=attrs.get("showRequired");
            cp.showRequired=Util.getConstantBoolean(showRequiredObj);
            
        } else if (component instanceof CoreSelectInputText) {
            CoreSelectInputText inputText=(CoreSelectInputText) component;
            
            cp.value=Util.getCurrentValue(context, component);
            cp.label=inputText.getLabel();
            cp.label=Util.compactWhitespace(cp.label);
            cp.accessKey=inputText.getAccessKey();
            cp.disabled=inputText.isDisabled();
            cp.readOnly=inputText.isReadOnly();
            cp.maximumLength=inputText.getMaximumLength();
            cp.columns=inputText.getColumns();
            cp.inlineStyle=inputText.getInlineStyle();
            cp.secret=false;
            // A select input is forced to one row and is never masked.
            cp.rows=1;
            cp.select=true;
            
            Map /* <String,Object> */ attrs=inputText.getAttributes();
            
            Object requiredObj=attrs.get("required");
            cp.required=Util.getConstantBoolean(requiredObj);
            Object showRequiredObj=attrs.get("showRequired");
            cp.showRequired=Util.getConstantBoolean(showRequiredObj);
        }
        return cp;
    }

   /**
    * For a component matching neither class, all fields keep these defaults. The field then
    * renders as padding only, with no label text.
    */
   public class InputTextComponentProperties implements ComponentProperties {
     public char accessKey='\0';
     public boolean disabled=false;
     public boolean readOnly=false;
     public Boolean required=null;
     public Boolean showRequired=null;
     public boolean secret=false;
     public boolean select=false;
     public int maximumLength=0;
     public int rows=0;
     public int columns=0;
     public String value=null;
     public String label=null;
     public String inlineStyle=null;
  }
  
    /* Get the preferred width of the label */
    public int getPreferredLabelWidth(FacesContext context,UIComponent component) {
            InputTextComponentProperties cp=(InputTextComponentProperties) getProperties(context, component);
            int toReturn=super.getPreferredLabelWidth(context,component,cp.label,cp.required,cp.showRequired);
            return toReturn;
    }
      /* Get the minimum width that includes the value when first rendered */
    public int getPreferredValueWidth(FacesContext context, UIComponent component) {
            InputTextComponentProperties cp=(InputTextComponentProperties) getProperties(context, component);
            int valWidth=DEFAULT_VALUE_WIDTH;
            if(cp.columns>0) valWidth=cp.columns;
            // Unlike encodeEnd, both limits apply here. Example: columns 20 with maximumLength 8
            // gives 8; a select field adds 2 for its icon, giving 10.
            if (cp.maximumLength>0&&valWidth>cp.maximumLength) valWidth=cp.maximumLength;
            if (cp.select) valWidth+=2;
            return valWidth;
    }

   /**
    * Used for the value width when neither columns nor maximumLength is positive.
    */
   public static final int DEFAULT_VALUE_WIDTH=12;
}
