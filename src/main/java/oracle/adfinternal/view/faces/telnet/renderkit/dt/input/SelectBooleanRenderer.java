/*
 * Draws a boolean checkbox or radio as a label followed by a two-column marker and the item text.
 * The marker is "x" plus a non-breaking space when selected, or two non-breaking spaces when not.
 * Form layout mode places the label and the marker with its text in separate td cells; otherwise
 * both go inside one span. The text is cut to the width left after the marker, and the access key
 * is applied to the text rather than the label. getPreferredValueWidth reports 2 plus the text
 * length, matching the marker and text drawn by encodeEnd.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.input;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.input.CoreSelectBooleanCheckbox;
import oracle.adf.view.faces.component.core.input.CoreSelectBooleanRadio;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

public class SelectBooleanRenderer extends TelnetBasicInputRenderer
{
   public void encodeEnd(FacesContext context, UIComponent component) throws IOException
   {
    ResponseWriter writer=context.getResponseWriter();
    SelectBooleanProperties cp=(SelectBooleanProperties) getProperties(context, component);

    LayoutProperties layoutProps = Util.peekLayoutProperties(context);
    Style style=Style.parseStyle(cp.inlineStyle,layoutProps.style);

    if (layoutProps.formLayoutMode) {
        writer.startElement("td",component);
    } else {
        // use span instead of div
        writer.startElement("span",component);
    }

    // compute label width using space available
    int minValueWidth=2;
    // The label gets '\0' instead of the access key; the key is used when the item text is drawn
    // through renderAccessKey.
    int labelWidthUsed= super.renderLabel(context,component,style,cp.label,cp.required,cp.showRequired,'\0',':',layoutProps,minValueWidth);

    if (layoutProps.formLayoutMode) {
        writer.endElement("td");
        writer.startElement("td",component);
    }

    int maxValueWidth=0;
    if (layoutProps.formLayoutMode) {
        maxValueWidth=layoutProps.formLayoutValueWidth;
    } else {
        // Example: 25 columns available and a label using 12 leave 13 for the marker and text.
        maxValueWidth=layoutProps.availableWidth-labelWidthUsed;
    }

    // With 2 or fewer columns there is no room for the marker plus any text, so nothing is drawn,
    // but the enclosing element is still closed.
    if (maxValueWidth<=2) {
        // skip checked item and text
    } else {
        String start=cp.selected?"x\u00A0":"\u00A0\u00A0";
        String text=(cp.text==null)?"":cp.text;
        // Example: 10 columns and the text "Remember me" (11 characters) leave 8 for text, so
        // "Remember" is shown.
        if (text.length()>maxValueWidth-2) {
            text=text.substring(0,maxValueWidth-2);
        }

        // The marker always uses the plain style; disabled and readOnly are not consulted here,
        // unlike the reversed colors of editable text fields.
        String styleString=style.getStyleString();

        writer.startElement("span",component);
        writer.writeAttribute("style",styleString,null);
        writer.writeText(start,null);
        writer.endElement("span");

        renderAccessKey(context,component,text,cp.accessKey,style);
    }

    if (layoutProps.formLayoutMode) {
        writer.endElement("td");
    } else {
        writer.endElement("span");
    }
   }

    protected ComponentProperties getProperties(FacesContext context, UIComponent component) {
        SelectBooleanProperties cp=new SelectBooleanProperties();
        if (component instanceof CoreSelectBooleanRadio) {
            CoreSelectBooleanRadio cs=(CoreSelectBooleanRadio) component;
            cp.selected=cs.isSelected();
            cp.label=cs.getLabel();
            cp.label=Util.compactWhitespace(cp.label);
            cp.accessKey=cs.getAccessKey();
            cp.disabled=cs.isDisabled();
            cp.readOnly=cs.isReadOnly();
            cp.text=cs.getText();
            cp.text=Util.compactWhitespace(cp.text);
            // Only radios carry a group; for checkboxes it stays null.
            cp.group=cs.getGroup();
            cp.inlineStyle=cs.getInlineStyle();
            
            Map /* <String,Object> */ attrs=cs.getAttributes();
            
            Object requiredObj=attrs.get("required");
            cp.required=Util.getConstantBoolean(requiredObj);
            Object showRequiredObj=attrs.get("showRequired");
            cp.showRequired=Util.getConstantBoolean(showRequiredObj);
        } else if (component instanceof CoreSelectBooleanCheckbox) {
            CoreSelectBooleanCheckbox cs=(CoreSelectBooleanCheckbox) component;
            cp.selected=cs.isSelected();
            cp.label=cs.getLabel();
            cp.label=Util.compactWhitespace(cp.label);
            cp.accessKey=cs.getAccessKey();
            cp.disabled=cs.isDisabled();
            cp.readOnly=cs.isReadOnly();
            cp.text=cs.getText();
            cp.text=Util.compactWhitespace(cp.text);
            cp.inlineStyle=cs.getInlineStyle();
            
            Map /* <String,Object> */ attrs=cs.getAttributes();
            
            Object requiredObj=attrs.get("required");
            cp.required=Util.getConstantBoolean(requiredObj);
            Object showRequiredObj=attrs.get("showRequired");
            cp.showRequired=Util.getConstantBoolean(showRequiredObj);
         }
        return cp;
    }

    /**
     * Holds the attributes read by getProperties. For a component matching neither class the
     * defaults apply: unselected, with no text and no label.
     */
    class SelectBooleanProperties implements ComponentProperties {
     public boolean selected=false;
     public String text=null;
     public String label=null;
     public String group=null;
     public char accessKey='\0';
     public boolean disabled=false;
     public boolean readOnly=false;
     public Boolean required=null;
     public Boolean showRequired=null;
     public String inlineStyle=null;
  }
  
    /* Get the preferred width of the label */
    public int getPreferredLabelWidth(FacesContext context,UIComponent component) {
            SelectBooleanProperties cp=(SelectBooleanProperties) getProperties(context, component);

            int toReturn=super.getPreferredLabelWidth(context,component,cp.label,cp.required,cp.showRequired);
            return toReturn;
    }
      /* Get the minimum width that includes the value when first rendered */
    public int getPreferredValueWidth(FacesContext context, UIComponent component) {
            // get the width of the text plus 2
            int toReturn=2;
            SelectBooleanProperties cp=(SelectBooleanProperties) getProperties(context, component);
            if (cp.text!=null) {
                // Example: text "Yes" gives 2+3=5. Null text gives just the 2 marker columns.
                toReturn+=cp.text.length();
            }
            return toReturn;
    }
}
