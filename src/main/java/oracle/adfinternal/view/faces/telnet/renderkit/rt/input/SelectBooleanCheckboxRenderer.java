package oracle.adfinternal.view.faces.telnet.renderkit.rt.input;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.input.CoreSelectBooleanCheckbox;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 * This class is the concrete renderer class for the 
 * SelectBooleanCheckbox class.
 */
public class SelectBooleanCheckboxRenderer
  extends TelnetBasicInputRenderer
{
  /** See inherited javadoc. */
  protected void internalDecode(FacesContext context,
                                UIComponent component)
  {
    Map requestParameterMap = 
                         context.getExternalContext().getRequestParameterMap();
    
    // A null submitted value makes JSF skip conversion and validation for this component, so only
    // the field named by currentFieldId is processed in a request.
    EditableValueHolder editableValueHolder = (EditableValueHolder)component;
    Boolean submittedValue = null;

    // Find the client id which is the current field.
    String id = component.getClientId(context);
    String currentFieldId = 
                    (String)requestParameterMap.get("currentFieldId");

    // If the client ids are not equal, do not decode; the submitted value
    // stays null.
    if (currentFieldId != null && currentFieldId.equals(id))
    {
      // If the field value is not null (could have been provided as a hidden
      // parameter in a subsequest request) get it.
      String value = (String)requestParameterMap.get("currentFieldValue");

      // Boolean.valueOf is true only for "true" in any letter case; "TRUE" gives true, while "on"
      // or "1" give false. An absent parameter leaves the submitted value null.
      if (value != null)
      {
        // Create a boolean from the string.
        submittedValue = Boolean.valueOf(value);
        // If the value is not also null, we also need to track the change for the 
        // next component properties rendering.
        Object properties = Util.getOldComponentPURProperties(context, id);
        // Old properties are the ones kept from the previous rendering of this id. Recording the
        // submitted value there lets internalRenderTrackedChanges resend "value" when the
        // component ends up with a different selection than the user sent.
        if (properties != null && properties instanceof SelectBooleanCheckboxProperties)
        {
          SelectBooleanCheckboxProperties cp = (SelectBooleanCheckboxProperties)properties;
          cp.submittedSelected = submittedValue;
        }
      }
    }
    // Else we are not decoding this component:  we are explicitly setting
    // the decoding to be "Null".

    editableValueHolder.setSubmittedValue(submittedValue);
  }
  
  /** See inherited javadoc. */
  protected boolean isCorrectRenderer(FacesContext context,
                                      UIComponent component)
  {
    // getProperties casts to CoreSelectBooleanCheckbox, so only that type may reach it.
    return component instanceof CoreSelectBooleanCheckbox;
  }

  /** See inherited javadoc. */
  protected void internalRenderComponent(FacesContext context,
                                         UIComponent component,
                                         ComponentProperties currentcp)
    throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();
    // The cast assumes currentcp was built by getProperties of this class.
    SelectBooleanCheckboxProperties cp = (SelectBooleanCheckboxProperties)currentcp;

    String id = component.getClientId(context);
    
    // The radio renderer writes the same element, adding a group attribute.
    writer.startElement("selectBoolean", null);
    writer.writeAttribute("id", id, null);

    if (cp.label != null)
      writer.writeAttribute("label", cp.label, null);

    if (cp.tip != null)
      writer.writeAttribute("tip", cp.tip, null);

    if (cp.text != null)
      writer.writeAttribute("text", cp.text, null);

    // A char of 0 means no access key, matching the field default, so none is written.
    if (cp.accessKey != (char)0)
      writer.writeAttribute("accessKey", Character.toString(cp.accessKey), null);

    // write value
    writer.writeAttribute("value", Boolean.toString(cp.selected), null);
    
    // write disabled
    writer.writeAttribute("disabled", Boolean.toString(cp.disabled), null);

    // write read only 
    writer.writeAttribute("readOnly", Boolean.toString(cp.readOnly), null);

    // write show required
    writer.writeAttribute("showRequired", Boolean.toString(cp.showRequired), null);

    // write inline style
    if (cp.inlineStyle != null)
      writer.writeAttribute("inlineStyle", cp.inlineStyle, null);

    // write required
    if (cp.required != null)
      writer.writeAttribute("required", cp.required, null);

    // write detailed required
    if (cp.requiredMessageDetail != null)
      writer.writeAttribute("requiredMessageDetail", cp.requiredMessageDetail, null);

    // write activateVFKOnBlur
    if (cp.activateVFKOnBlur != null)
      writer.writeAttribute("activateVFKOnBlur", cp.activateVFKOnBlur, null);

    // write disableBlur
    if (cp.disableBlur != null)
      writer.writeAttribute("disableBlur", cp.disableBlur, null);

    writer.endElement("selectBoolean");
  }

  /** See inherited javadoc. */ 
  protected void internalRenderTrackedChanges(FacesContext context,
                                              UIComponent component,
                                              ComponentProperties ocp,
                                              ComponentProperties ncp)
    throws IOException
  {
    // Both casts assume the properties were built by getProperties of this class; ocp comes from
    // the previous rendering, ncp from the current state.
    SelectBooleanCheckboxProperties oldcp = (SelectBooleanCheckboxProperties)ocp;
    SelectBooleanCheckboxProperties newcp = (SelectBooleanCheckboxProperties)ncp;

    ResponseWriter writer = context.getResponseWriter();
    String id = component.getClientId(context);

    // write accessKey
    Util.writeTrackedChangeCharIfChanged(writer, id, "accessKey", oldcp.accessKey, newcp.accessKey);
 
    // write value - value is either an attribute OR a member of the component.
    if (oldcp.selected != newcp.selected)
    {
      // Unlike the other booleans, value has a second test below, because the submitted value can
      // differ from both the old and the new selection.
      Util.writeTrackedChange(writer, id, "value", Boolean.toString(newcp.selected));
    }
    else
    {
      // If the value was set on the component, and has changed, then write out the 
      // tracked change.  This test will get run for every rendering of the component.
      if (oldcp.submittedSelected != null && 
          oldcp.submittedSelected.booleanValue() != newcp.selected)
      {
        // Worked case: old selected false, user submitted true, new selected still false. The
        // first test sees no change, but true differs from false here, so "value" false is sent
        // back to bring the client in step with the component.
        Util.writeTrackedChange(writer, id, "value", Boolean.toString(newcp.selected));
      }
    }

    // write disabled
    if (oldcp.disabled != newcp.disabled)
    {
      Util.writeTrackedChange(writer, id, "disabled", Boolean.toString(newcp.disabled));
    }

    // write read only 
    if (oldcp.readOnly != newcp.readOnly)
    {
      Util.writeTrackedChange(writer, id, "readOnly", Boolean.toString(newcp.readOnly));
    }

    // write show required
    if (oldcp.showRequired != newcp.showRequired)
    {
      Util.writeTrackedChange(writer, id, "showRequired", Boolean.toString(newcp.showRequired));
    }

    // write required
    Util.writeTrackedChangeBooleanIfChanged(writer, id, "required", 
                                            oldcp.required, newcp.required);

    // write inline style
    Util.writeTrackedChangeStringIfChanged(writer, id, "inlineStyle", 
                                           oldcp.inlineStyle, newcp.inlineStyle);

    // write detailed required
    Util.writeTrackedChangeStringIfChanged(writer, id, "requiredMessageDetail", 
                                           oldcp.requiredMessageDetail, 
                                           newcp.requiredMessageDetail);

    // Label and tip need to be conditionally rendered
    Util.writeTrackedChangeStringIfChanged(writer, id, "label", 
                                           oldcp.label, 
                                           newcp.label);

    Util.writeTrackedChangeStringIfChanged(writer, id, "tip", 
                                           oldcp.tip, 
                                           newcp.tip);

    Util.writeTrackedChangeStringIfChanged(writer, id, "text", 
                                           oldcp.text, 
                                           newcp.text);

    // write activateVFKOnBlur
    Util.writeTrackedChangeStringIfChanged(writer, id, "activateVFKOnBlur", 
                                           oldcp.activateVFKOnBlur, 
                                           newcp.activateVFKOnBlur);

    // write disableBlur
    Util.writeTrackedChangeStringIfChanged(writer, id, "disableBlur", 
                                           oldcp.disableBlur, 
                                           newcp.disableBlur);
  } 

  protected ComponentProperties getProperties(FacesContext context,
                                     UIComponent component)
  {
    SelectBooleanCheckboxProperties cp = new SelectBooleanCheckboxProperties();

    CoreSelectBooleanCheckbox cs = (CoreSelectBooleanCheckbox)component;
    
    cp.selected = cs.isSelected();
    cp.label = cs.getLabel();
    cp.tip = cs.getTip();
    cp.accessKey = cs.getAccessKey();
    cp.disabled = cs.isDisabled();
    cp.readOnly = cs.isReadOnly();
    cp.showRequired = cs.isShowRequired();
    cp.text = cs.getText();
  
    cp.inlineStyle = cs.getInlineStyle();
    // Only build a requiredMessageDetail when the component provides one.
    String rmd = cs.getRequiredMessageDetail();
    // getRequiredMessageDetail takes the label, so cp.label must be assigned before this line.
    if (rmd != null)
      cp.requiredMessageDetail = getRequiredMessageDetail(cp.label, rmd);

    // Obtain the required attribute
    Map attrs = component.getAttributes();
    Object requiredObj = attrs.get("required");
    // May be null, in which case internalRenderComponent writes no required attribute.
    cp.required = Util.getConstantBoolean(requiredObj);

    // Obtain activateVFKOnBlur attribute
    Object activateVFKOnBlurObject = attrs.get("activateVFKOnBlur");
    // Any attribute object is kept as its toString text; a missing attribute stays null, so
    // nothing is rendered for it.
    cp.activateVFKOnBlur = 
           activateVFKOnBlurObject == null ? null : activateVFKOnBlurObject.toString();

    // Obtain disableBlur attribute
    Object disableBlurObject = attrs.get("disableBlur");
    cp.disableBlur = 
           disableBlurObject == null ? null : disableBlurObject.toString();
  
    return cp;
  }

  /**
   * Class contains information that describes a SelectBooleanCheckbox
   */
  class SelectBooleanCheckboxProperties
    implements ComponentProperties
  {
    public boolean selected = false;
    public String text = null;
    public String label = null;
    public String tip = null;
    public char accessKey = (char)0;
    public boolean disabled = false;
    public boolean readOnly = false;
    public boolean showRequired = false;
    public String inlineStyle = null;
    public String requiredMessageDetail = null;
    /**
     * Boolean rather than boolean, so "not given" (null) stays apart from false and nothing is
     * rendered for it.
     */
    public Boolean required = null;
    // If this value is not null, then the submitted value of the component
    // was set to this value.
    public Boolean submittedSelected = null;
    /**
     * Held as text; null means the attribute was absent and is not rendered.
     */
    public String activateVFKOnBlur = null;
    public String disableBlur = null;
  }
}
