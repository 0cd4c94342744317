/*
 * Decodes and renders text input fields for a client that receives either a full input element or
 * only the attributes that changed since the last render. decode accepts a value only for the
 * field named by currentFieldId, taking it from a barcode scan or from currentFieldValue. For a
 * select input text, decode also queues a dialog return event or an ActionEvent. getProperties
 * snapshots the component into InputTextComponentProperties, and internalRenderComponent writes a
 * whole element from one snapshot. internalRenderTrackedChanges compares an old and a new snapshot
 * and writes each attribute that differs, while old snapshots and the list of invalid ids are kept
 * through Util.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.input;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.component.ValueHolder;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.convert.Converter;
import javax.faces.event.ActionEvent;

import oracle.adf.view.faces.component.core.input.CoreInputText;
import oracle.adf.view.faces.component.core.input.CoreSelectInputText;
import oracle.adf.view.faces.context.AdfFacesContext;
import oracle.adf.view.faces.context.DialogService;
import oracle.adf.view.faces.converter.industrial.FormatMaskConverter;
import oracle.adf.view.faces.event.ReturnEvent;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 * Renderer for an InputText or SelectInputText.
 * 
 */
public class InputTextRenderer extends TelnetBasicInputRenderer
{
  /**
   * Only the field whose client id equals currentFieldId gets a submitted value, and every other
   * field keeps what it had. The value source is tried in order: the "*" entry of a parsed
   * barcode, then the raw actionValue of an unparsed one, then currentFieldValue. Example: a scan
   * whose parsed map has no "*" entry leaves submittedValue null, so it falls through to
   * currentFieldValue.
   */
  protected void internalDecode(
    FacesContext context,
    UIComponent  component)
  {
    Map requestParameterMap = 
      context.getExternalContext().getRequestParameterMap();
    String id = component.getClientId(context);

    // Read the id of the focused field and the action type
    String currentFieldId =
      (String)requestParameterMap.get("currentFieldId");
    String actionType = 
      (String) requestParameterMap.get("actionType");
    
    // See whether the id is there - and if it's a match, read the value
    if ((currentFieldId != null) && (currentFieldId.equals(id)))
    {
      String submittedValue = null;

      if ("barcodeScan".equals(actionType))
      {
        Map parsedMap = Util.getBarcodeMap(context);
        
        if (parsedMap != null)
        {
          Object starValue = parsedMap.get("*");
          
          if (starValue != null)
            submittedValue = starValue.toString();
        }
        else
        {
          // Unparsed barcode: use the raw actionValue.
          submittedValue = (String)requestParameterMap.get("actionValue"); 
        }
      }

      // Example: the field was last rendered with a null value and the client sends "". The old
      // snapshot's value is null, so null is submitted, and standard UIInput validation skips a
      // null submitted value, leaving the model null instead of an empty string. With no old
      // snapshot, the empty string is kept.
      if (submittedValue == null)
      {
        submittedValue = 
          (String)requestParameterMap.get("currentFieldValue");
        
        // An empty value where the previous value was null or empty
        // is submitted as null.
        if ("".equals(submittedValue))
        {
          InputTextComponentProperties cp = 
            (InputTextComponentProperties)Util.getOldComponentPURProperties(context, id);
  
          if (cp != null)
          {
            if ((cp.value == null) || ("".equals(cp.value)))
            {
              submittedValue = null;
            }
          }
        }
      }

      // The stored old snapshot is given the submitted value, so a snapshot later read as the old
      // properties carries what the client sent. The instanceof test also passes over a snapshot
      // of any other type.
      Object properties = Util.getOldComponentPURProperties(context, id);

      if ((properties != null) && (properties instanceof InputTextComponentProperties))
      {
        InputTextComponentProperties cp = (InputTextComponentProperties)properties;
        cp.submittedValue = submittedValue;
      }

      ((EditableValueHolder)component).setSubmittedValue(submittedValue);
    }

    // Now if we've got a selectInputText, look at the return event
    if (component instanceof CoreSelectInputText)
    {
      // This runs whether or not this field was the current one. A dialog return event takes
      // precedence, and an ActionEvent is queued only for an activate action whose actionValue is
      // exactly this field's client id.
      AdfFacesContext afContext = AdfFacesContext.getCurrentInstance();
      DialogService dialogService = afContext.getDialogService();

      ReturnEvent returnEvent = dialogService.getReturnEvent(component);
      if (returnEvent != null)
      {
        component.queueEvent(returnEvent);
      }
      else
      {
        // If this is an activate, fire an ActionEvent
        if ("activate".equals(actionType))
        {
          String actionValue = 
            (String) requestParameterMap.get("actionValue");
  
          if (id.equals(actionValue))
          {
            component.queueEvent(new ActionEvent(component));
          }
        }
      }
    }
  }

  /**
   * Renders the end of the current state of the specified UIComponent.
   * @param context The FacesContext for the current request
   * @param component The UIComponent to be rendered
   * @exception IOException thrown if something goes wrong when writing
   *  the output
   */
  public void encodeEnd(
    FacesContext context, 
    UIComponent  component) 
  throws IOException
  {
    // Check the value for valididty.
    if(component != null)
    {
      // The rendered and renderer checks limit the cast to EditableValueHolder to the two
      // component types handled here. Each rendered invalid one is added to Util's invalid-id list
      // before the normal end of encoding runs.
      boolean rendered = component.isRendered();
      if(rendered)
      {
        boolean correctRenderer = isCorrectRenderer(context, component);
        // Now check the valid property for the component. If valid bail out
        // since we dont want to add this component to the invalid list.
        if(correctRenderer)
        {
          boolean isValid = ((EditableValueHolder) component).isValid();
          if(!isValid)
          {
            // Add this component to the list.
            String id = component.getClientId(context);
            Util.addIdToInvalidList(context, id);
          }
        }
      }
    }
    super.encodeEnd(context, component);
  }

  protected boolean isCorrectRenderer(
    FacesContext context, 
    UIComponent  component)
  {
    boolean toReturn = ((component instanceof CoreInputText) ||
      (component instanceof CoreSelectInputText));
    return toReturn;
  }

  /**
   * Writes the full input element from one snapshot. Optional attributes are left out when null,
   * and accessKey is left out when it is the null character. The boolean and int attributes are
   * always written, so a field with no maximum length still sends maximumLength="0".
   */
  protected void internalRenderComponent(
    FacesContext      context, 
    UIComponent       component, 
    TelnetBasicRenderer.ComponentProperties currentcp)
  throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    String id = component.getClientId(context);

    InputTextComponentProperties cp = 
      (InputTextComponentProperties)currentcp;

    // Check for a FormatMaskConverter
    String formatMask = null;
    // A format mask is sent only when the component's converter is a FormatMaskConverter; any
    // other converter adds no attribute.
    Converter converter = 
      ((ValueHolder)component).getConverter();

    if (converter instanceof FormatMaskConverter)
    {
      FormatMaskConverter formatMaskConverter = (FormatMaskConverter)converter;
      formatMask = formatMaskConverter.getFormatMask();
    }

    writer.startElement("input", component);
    writer.writeAttribute("id", id, null);

    // Write out the value
    writer.writeAttribute("value", cp.value, null);

    if (component instanceof CoreSelectInputText)
      writer.writeAttribute("select", Boolean.TRUE, null);

    // If we have a format mask, supply it
    if (formatMask != null)
      writer.writeAttribute("formatMask", formatMask, null);

    // Write out other fields
    if (cp.label != null)
      writer.writeAttribute("label", cp.label, null);

    if (cp.tip != null)
      writer.writeAttribute("tip", cp.tip, null);

    if (cp.activateVFKOnBlur != null)
      writer.writeAttribute("activateVFKOnBlur", cp.activateVFKOnBlur, null);

    if (cp.disableBlur != null)
      writer.writeAttribute("disableBlur", cp.disableBlur, null);

    if (cp.accessKey != '\0')
      writer.writeAttribute("accessKey", Character.toString(cp.accessKey), 
                            null);

    if (cp.required != null)
      writer.writeAttribute("required", cp.required, null);

    if (cp.maximumLengthAutoAdvance != null)
      writer.writeAttribute("maximumLengthAutoAdvance", 
                            cp.maximumLengthAutoAdvance, null);

    writer.writeAttribute("secret", Boolean.toString(cp.secret), null);
    writer.writeAttribute("disabled", Boolean.toString(cp.disabled), null);
    writer.writeAttribute("readOnly", Boolean.toString(cp.readOnly), null);
    writer.writeAttribute("showRequired", Boolean.toString(cp.showRequired), 
                          null);
    writer.writeAttribute("maximumLength", Integer.toString(cp.maximumLength), 
                          null);
    writer.writeAttribute("rows", Integer.toString(cp.rows), null);
    writer.writeAttribute("columns", Integer.toString(cp.columns), null);
    
    if (cp.inlineStyle != null)
      writer.writeAttribute("inlineStyle", cp.inlineStyle, null);

    if (cp.requiredMessageDetail != null)
      writer.writeAttribute("requiredMessageDetail", 
                            cp.requiredMessageDetail, null);

    writer.endElement("input");
  }

  /**
   * Both snapshots are cast to InputTextComponentProperties, so they must come from this
   * renderer's getProperties. Equal attributes produce no output.
   */
  protected void internalRenderTrackedChanges(
    FacesContext    context, 
    UIComponent    component, 
    TelnetBasicRenderer.ComponentProperties ocp,
    TelnetBasicRenderer.ComponentProperties ncp)
  throws IOException
  {
    InputTextComponentProperties oldcp = (InputTextComponentProperties)ocp;
    InputTextComponentProperties newcp = (InputTextComponentProperties)ncp;

    ResponseWriter writer = context.getResponseWriter();

    String id = component.getClientId(context);

    // The other primitive fields are compared directly; char, Boolean and String fields go through
    // helpers that write only on a difference.
    Util.writeTrackedChangeCharIfChanged(writer, id, "accessKey", oldcp.accessKey, newcp.accessKey);

    // The primitive fields are compared with != and written as their new string form; for example,
    // rows going from 2 to 3 sends rows="3".
    if (oldcp.disabled != newcp.disabled)
      Util.writeTrackedChange(writer, id, "disabled", 
                              Boolean.toString(newcp.disabled));

    if (oldcp.readOnly != newcp.readOnly)
      Util.writeTrackedChange(writer, id, "readOnly", 
                              Boolean.toString(newcp.readOnly));

    if (oldcp.showRequired != newcp.showRequired)
      Util.writeTrackedChange(writer, id, "showRequired", 
                              Boolean.toString(newcp.showRequired));

    if (oldcp.secret != newcp.secret)
      Util.writeTrackedChange(writer, id, "secret", 
                              Boolean.toString(newcp.secret));

    if (oldcp.columns != newcp.columns)
      Util.writeTrackedChange(writer, id, "columns", 
                              Integer.toString(newcp.columns));

    if (oldcp.rows != newcp.rows)
      Util.writeTrackedChange(writer, id, "rows", 
                              Integer.toString(newcp.rows));

    if (oldcp.maximumLength != newcp.maximumLength)
      Util.writeTrackedChange(writer, id, "maximumLength", 
                              Integer.toString(newcp.maximumLength));

    Util.writeTrackedChangeBooleanIfChanged(writer, id, "required",
                                            oldcp.required, newcp.required);

    Util.writeTrackedChangeBooleanIfChanged(writer, id, 
                                            "maximumLengthAutoAdvance",
                                            oldcp.maximumLengthAutoAdvance, 
                                            newcp.maximumLengthAutoAdvance);

    Util.writeTrackedChangeStringIfChanged(writer, id, "inlineStyle",
                                            oldcp.inlineStyle, newcp.inlineStyle);

    Util.writeTrackedChangeStringIfChanged(writer, id, "requiredMessageDetail", 
                                            oldcp.requiredMessageDetail, 
                                            newcp.requiredMessageDetail);

    Util.writeTrackedChangeStringIfChanged(writer, id, "label", 
                                            oldcp.label, newcp.label);

    Util.writeTrackedChangeStringIfChanged(writer, id, "tip", 
                                            oldcp.tip, newcp.tip);

    Util.writeTrackedChangeStringIfChanged(writer, id, "activateVFKOnBlur", 
                                            oldcp.activateVFKOnBlur, 
                                            newcp.activateVFKOnBlur);

    Util.writeTrackedChangeStringIfChanged(writer, id, "disableBlur", 
                                            oldcp.disableBlur, 
                                            newcp.disableBlur);

    // The helper's return value reports whether value was written. When the rendered value did not
    // change, the new value is compared with oldcp.submittedValue instead. Example: old value "A",
    // new value "A", and the user typed "B": the first call writes nothing, and the second sees
    // "B" against "A" and sends "A", so the client shows the model value again.
    boolean valueChanged = Util.writeTrackedChangeStringIfChanged(writer, id, "value", 
                                            oldcp.value, newcp.value);

    if (!valueChanged)
    {
      Util.writeTrackedChangeStringIfChanged(writer, id, "value", 
                                             oldcp.submittedValue, newcp.value);
    }
  }

  /**
   * Builds a snapshot of the component's current state. The two branches read the same fields,
   * except that only CoreInputText supplies secret and rows, so a CoreSelectInputText keeps secret
   * false and rows 0. Any other component yields all defaults.
   */
  protected TelnetBasicRenderer.ComponentProperties getProperties(
    FacesContext context,
    UIComponent  component)
  {
    InputTextComponentProperties cp = 
      new InputTextComponentProperties();

    if (component instanceof CoreInputText)
    {
      CoreInputText inputText = (CoreInputText)component;

      cp.value = Util.getCurrentValue(context, component);
      cp.label = inputText.getLabel();
      cp.tip = inputText.getTip();
      cp.accessKey = inputText.getAccessKey();
      cp.secret = inputText.isSecret();
      cp.disabled = inputText.isDisabled();
      cp.readOnly = inputText.isReadOnly();
      cp.showRequired = inputText.isShowRequired();
      cp.maximumLength = inputText.getMaximumLength();
      cp.rows = inputText.getRows();
      cp.columns = inputText.getColumns();
      cp.inlineStyle = inputText.getInlineStyle();
      
      // requiredMessageDetail is set only when the component has one, and it is built from that
      // text together with the label; otherwise it stays null and is not rendered.
      String rmd = inputText.getRequiredMessageDetail();

      if (rmd != null)
        cp.requiredMessageDetail = getRequiredMessageDetail(cp.label, rmd);

      // required and maximumLengthAutoAdvance are read from the raw attributes map and reduced to
      // a Boolean by Util.getConstantBoolean. activateVFKOnBlur and disableBlur keep any non-null
      // attribute as its toString() and are null when absent, which drops them from the rendered
      // element.
      Map attrs = inputText.getAttributes();
      Object requiredObj = attrs.get("required");
      cp.required = Util.getConstantBoolean(requiredObj);

      Object maximumLengthAutoAdvance = 
        attrs.get("maximumLengthAutoAdvance");
      cp.maximumLengthAutoAdvance = Util.getConstantBoolean(maximumLengthAutoAdvance);

      Object activateVFKOnBlurObject =
        attrs.get("activateVFKOnBlur");
        
      cp.activateVFKOnBlur = (activateVFKOnBlurObject==null)?
        null:activateVFKOnBlurObject.toString();

      Object disableBlurObject =
        attrs.get("disableBlur");
        
      cp.disableBlur = (disableBlurObject==null)?
        null:disableBlurObject.toString();
    }

    else if (component instanceof CoreSelectInputText)
    {
      CoreSelectInputText inputText = (CoreSelectInputText)component;

      cp.value = Util.getCurrentValue(context, component);
      cp.label = inputText.getLabel();
      cp.tip = inputText.getTip();
      cp.accessKey = inputText.getAccessKey();
      cp.disabled = inputText.isDisabled();
      cp.readOnly = inputText.isReadOnly();
      cp.showRequired = inputText.isShowRequired();
      cp.maximumLength = inputText.getMaximumLength();
      cp.columns = inputText.getColumns();
      cp.inlineStyle = inputText.getInlineStyle();

      String rmd = inputText.getRequiredMessageDetail();

      if (rmd != null)
        cp.requiredMessageDetail = getRequiredMessageDetail(cp.label, rmd);

      Map attrs = inputText.getAttributes();
      Object requiredObj = attrs.get("required");
      cp.required = Util.getConstantBoolean(requiredObj);

      Object maximumLengthAutoAdvance = 
        attrs.get("maximumLengthAutoAdvance");
      cp.maximumLengthAutoAdvance = Util.getConstantBoolean(maximumLengthAutoAdvance);

      Object activateVFKOnBlurObject =
        attrs.get("activateVFKOnBlur");
        
      cp.activateVFKOnBlur = (activateVFKOnBlurObject==null)?
        null:activateVFKOnBlurObject.toString();

      Object disableBlurObject =
        attrs.get("disableBlur");
        
      cp.disableBlur = (disableBlurObject==null)?
        null:disableBlurObject.toString();
    }

    return cp;
  }

  /**
   * A plain snapshot compared field by field between renders. Null String and Boolean fields and
   * an accessKey of 0 mean unset and are omitted from a full render. getProperties never fills
   * submittedValue; only decode sets it, on a stored snapshot.
   */
  public class InputTextComponentProperties 
    implements TelnetBasicRenderer.ComponentProperties
  {
    public char accessKey = 0;
    public boolean disabled = false;
    public boolean readOnly = false;
    public boolean showRequired = false;
    public boolean secret = false;
    public Boolean required = null;
    public int maximumLength = 0;
    public Boolean maximumLengthAutoAdvance = null;
    public int rows = 0;
    public int columns = 0;
    public String value = null;
    public String label = null;
    public String inlineStyle = null;
    public String tip = null;
    public String requiredMessageDetail = null;
    public String activateVFKOnBlur = null;
    public String disableBlur = null;
    public String submittedValue = null;
  }
}
