package oracle.adfinternal.view.faces.telnet.renderkit.rt.input;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.input.CoreSelectBooleanRadio;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 * This class is the concrete renderer class for the SelectBooleanRadio
 * class.
 */
public class SelectBooleanRadioRenderer
  extends TelnetBasicInputRenderer
{

  public static String ID_GROUP_PREFIX = "indadfgrp.";

  /** See inherited javadoc. */
  protected void internalDecode(FacesContext context,
                                UIComponent component)
  {
    Map requestParameterMap = 
                         context.getExternalContext().getRequestParameterMap();

    CoreSelectBooleanRadio radio = (CoreSelectBooleanRadio)component;
    Boolean submittedValue = null;

    // Find the client id which is the current field.
    String id = component.getClientId(context);
    String currentFieldId = 
                    (String)requestParameterMap.get("currentFieldId");

    // If the client ids are not equal, then we are dealing with a action only
    // request. Because the user could have pushed a button in the middle of a
    // radio group.
    if (currentFieldId != null && currentFieldId.equals(id))
    {
      // If the field value is not null (could have been provided as a hidden
      // parameter in a subsequest request) get it.
      String value = (String)requestParameterMap.get("currentFieldValue");

      // Boolean.valueOf is true only for "true" in any letter case; other text gives FALSE, and a
      // missing parameter leaves null.
      if (value != null)
        submittedValue = Boolean.valueOf(value);
    }
    else
    {
      // Only reached when this radio is not the current field, for example when a button was
      // pressed or another radio was picked.
      Object actionValue = requestParameterMap.get("actionValue");

      // If the actionValue parameter exists, then only process this radio if
      // it has the same group as the action Value.  We can do the processing even
      // though the current field ID is not equal because the value of the current
      // field will have been set to true if the value has been set.  Therefore the
      // group exists, and it can be determined that this radio group is the only one
      // that needs to be changed.
      if (actionValue != null && actionValue instanceof String)
      {
        String group = radio.getGroup();

        // A radio with a null group never matches, so it is never deselected this way.
        if (((String)actionValue).equals(group))
        {
          // If the group is the same and another radio of the group was set to
          // true, this radio is deselected.
          Object value = requestParameterMap.get("currentFieldValue");
          // Worked case: radios A and B share group "g". The user picks B, so currentFieldId is
          // B's id, currentFieldValue is "true" and actionValue is "g". B decodes to TRUE above; A
          // reaches here and gets FALSE. Radios of other groups keep null. This test is
          // case-sensitive, unlike Boolean.valueOf above.
          if (value != null && "true".equals(value))
            submittedValue = Boolean.FALSE;
        }
      }
    }

    // A null submitted value makes JSF skip conversion and validation, so radios outside the
    // current field and its group are left as they are.
    radio.setSubmittedValue(submittedValue);

    // Set the submitted value in the old component properties so that in the 
    // next tracked change rendering, we will still know that the value of this
    // component was set.
    if (submittedValue != null)
    {
      // This also runs for the FALSE given to deselected radios, so each of them can have its
      // value resent if its selection ends up differing from what was submitted.
      Object properties = Util.getOldComponentPURProperties(context, id);
      if (properties != null && properties instanceof SelectBooleanRadioProperties)
      {
        SelectBooleanRadioProperties cp = (SelectBooleanRadioProperties)properties;
        cp.submittedSelected = submittedValue;
      }
    }
  }
  
  /** See inherited javadoc. */
  protected boolean isCorrectRenderer(FacesContext context,
                                      UIComponent component)
  {
    // getProperties and internalDecode cast to CoreSelectBooleanRadio, so only that type may reach
    // them.
    return component instanceof CoreSelectBooleanRadio;
  }

  /** See inherited javadoc. */
  protected void internalRenderComponent(FacesContext context,
                                         UIComponent component,
                                         ComponentProperties currentcp)
    throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();
    // The cast assumes currentcp was built by getProperties of this class.
    SelectBooleanRadioProperties cp = (SelectBooleanRadioProperties)currentcp;

    String id = component.getClientId(context);
    
    writer.startElement("selectBoolean", null);
    writer.writeAttribute("id", id, null);

    if (cp.label != null)
      writer.writeAttribute("label", cp.label, null);

    if (cp.tip != null)
      writer.writeAttribute("tip", cp.tip, null);

    if (cp.text != null)
      writer.writeAttribute("text", cp.text, null);

    // group is the one attribute here that the checkbox renderer does not write; it is omitted
    // when null.
    if (cp.group != null)
      writer.writeAttribute("group", cp.group, null);

    if (cp.accessKey != (char)0)
      writer.writeAttribute("accessKey", Character.toString(cp.accessKey), null);

    // write required
    if (cp.required != null)
      writer.writeAttribute("required", cp.required, null);

    // write activateVFKOnBlur
    if (cp.activateVFKOnBlur != null)
      writer.writeAttribute("activateVFKOnBlur", cp.activateVFKOnBlur, null);

    // write disableBlur
    if (cp.disableBlur != null)
      writer.writeAttribute("disableBlur", cp.disableBlur, null);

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

    // write detailed required
    if (cp.requiredMessageDetail != null)
      writer.writeAttribute("requiredMessageDetail", cp.requiredMessageDetail, null);

    writer.endElement("selectBoolean");
  }

  /** See inherited javadoc. */ 
  protected void internalRenderTrackedChanges(FacesContext context,
                                              UIComponent component,
                                              ComponentProperties ocp,
                                              ComponentProperties ncp)
    throws IOException
  {
    // ocp comes from the previous rendering and may carry a submittedSelected set by
    // internalDecode; ncp comes from the current state.
    SelectBooleanRadioProperties oldcp = (SelectBooleanRadioProperties)ocp;
    SelectBooleanRadioProperties newcp = (SelectBooleanRadioProperties)ncp;

    ResponseWriter writer = context.getResponseWriter();
    String id = component.getClientId(context);

    // write accessKey
    Util.writeTrackedChangeCharIfChanged(writer, id, "accessKey", oldcp.accessKey, newcp.accessKey);
 
    // write value - value is either an attribute OR a member of the component.
    if (oldcp.selected != newcp.selected)
    {
      // value gets a second test below, because the submitted value can differ from both the old
      // and the new selection.
      Util.writeTrackedChange(writer, id, "value", Boolean.toString(newcp.selected));
    }
    else
    {
      // If the value was set on the component, and has changed, then write out the 
      // tracked change.  This test will get run for every rendering of the component.
      if (oldcp.submittedSelected != null && 
          oldcp.submittedSelected.booleanValue() != newcp.selected)
      {
        // Worked case: A was deselected (submitted FALSE) but its model stayed true. Old and new
        // selected are both true, yet FALSE differs from true, so "value" true is sent to reselect
        // A on the client.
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
    
    // write inline style
    Util.writeTrackedChangeStringIfChanged(writer, id, "inlineStyle", 
                                           oldcp.inlineStyle, newcp.inlineStyle);

    // write detailed required
    Util.writeTrackedChangeStringIfChanged(writer, id, "requiredMessageDetail", 
                                           oldcp.requiredMessageDetail, 
                                           newcp.requiredMessageDetail);

    // Label and tip need to be conditionally rendered
    Util.writeTrackedChangeStringIfChanged(writer, id, "label", 
                                           oldcp.label, newcp.label);

    Util.writeTrackedChangeStringIfChanged(writer, id, "tip", 
                                           oldcp.tip, newcp.tip);

    Util.writeTrackedChangeStringIfChanged(writer, id, "text", 
                                           oldcp.text, newcp.text);

    Util.writeTrackedChangeStringIfChanged(writer, id, "group", 
                                           oldcp.group, newcp.group);

    // write activateVFKOnBlur
    Util.writeTrackedChangeStringIfChanged(writer, id, "activateVFKOnBlur", 
                                           oldcp.activateVFKOnBlur, 
                                           newcp.activateVFKOnBlur);

    // write disableBlur
    Util.writeTrackedChangeStringIfChanged(writer, id, "disableBlur", 
                                           oldcp.disableBlur, 
                                           newcp.disableBlur);

    // write required
    Util.writeTrackedChangeBooleanIfChanged(writer, id, "required", 
                                            oldcp.required, newcp.required);

  } 

  protected ComponentProperties getProperties(FacesContext context,
                                     UIComponent component)
  {
    SelectBooleanRadioProperties cp = new SelectBooleanRadioProperties();

    CoreSelectBooleanRadio cs = (CoreSelectBooleanRadio)component;
    
    cp.selected = cs.isSelected();
    cp.label = cs.getLabel();
    cp.tip = cs.getTip();
    cp.accessKey = cs.getAccessKey();
    cp.disabled = cs.isDisabled();
    cp.readOnly = cs.isReadOnly();
    cp.showRequired = cs.isShowRequired();
    cp.text = cs.getText();
    cp.group = cs.getGroup();
    cp.inlineStyle = cs.getInlineStyle();

    // Only build a requiredMessageDetail when the component provides one.
    String rmd = cs.getRequiredMessageDetail();
    // getRequiredMessageDetail takes the label, so cp.label must be set first.
    if (rmd != null)
      cp.requiredMessageDetail = getRequiredMessageDetail(cp.label, rmd);

    // Obtain the required attribute
    Map attrs = component.getAttributes();
    Object requiredObj = attrs.get("required");
    // May be null, in which case no required attribute is rendered.
    cp.required = Util.getConstantBoolean(requiredObj);

    // Obtain activateVFKOnBlur attribute
    Object activateVFKOnBlurObject = attrs.get("activateVFKOnBlur");
    // Kept as toString text; a missing attribute stays null and is not rendered.
    cp.activateVFKOnBlur = 
           activateVFKOnBlurObject == null ? null : activateVFKOnBlurObject.toString();

    // Obtain disableBlur attribute
    Object disableBlurObject = attrs.get("disableBlur");
    cp.disableBlur = 
           disableBlurObject == null ? null : disableBlurObject.toString();
  
    return cp;
  }

  /**
   * Class contains information that describes a SelectBooleanRadio
   */
  class SelectBooleanRadioProperties
    implements ComponentProperties
  {
    public boolean selected = false;
    public String text = null;
    public String label = null;
    public String tip = null;
    public String group = null;
    public char accessKey = (char)0;
    public boolean disabled = false;
    public boolean readOnly = false;
    public boolean showRequired = false;
    public String inlineStyle = null;
    public String requiredMessageDetail = null;
    /**
     * Boolean, so a missing value (null) stays apart from false and is not rendered.
     */
    public Boolean required = null;
    public String activateVFKOnBlur = null;
    public String disableBlur = null;
    // If this value is not null, then the submitted value of the component
    // was set to this value.
    public Boolean submittedSelected = null;
  }
}
