package oracle.adfinternal.view.faces.telnet.renderkit.rt.nav;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.event.ActionEvent;

import oracle.adf.view.faces.component.core.nav.CoreCommandButton;
import oracle.adf.view.faces.component.core.nav.CoreCommandLink;
import oracle.adf.view.faces.context.AdfFacesContext;
import oracle.adf.view.faces.context.DialogService;
import oracle.adf.view.faces.event.ReturnEvent;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

public class CommandRenderer extends TelnetBasicRenderer {
  @Override
  protected void internalDecode(FacesContext context, UIComponent component) {

    Map requestParameterMap = context.getExternalContext().getRequestParameterMap();
    boolean wasReturnEvent = false;
    AdfFacesContext afContext = AdfFacesContext.getCurrentInstance();
    DialogService dialogService = afContext.getDialogService();

    if (dialogService != null) {
      ReturnEvent returnEvent = dialogService.getReturnEvent(component);

      if (returnEvent != null) {
        // if there's a return event from the dialog, queue it up
        component.queueEvent(returnEvent);

        // prevent any action events for this cycle
        wasReturnEvent = true;
      }
    }
    if (!wasReturnEvent) {
      // If there was no dialog return event, then look for an actionEvent
      String actionType = (String)requestParameterMap.get("actionType");

      if ("activate".equals(actionType)) {
        String id = component.getClientId(context);
        String actionValue = (String)requestParameterMap.get("actionValue");

        if ((actionValue != null) && actionValue.equals(id)) {
          component.queueEvent(new ActionEvent(component));
        }
      }
    }
  }
  class CommandComponentProperties implements ComponentProperties {
    public char accessKey = '\u0000';
    public boolean disabled = false;
    public String label = null;
    public String inlineStyle = null;
    public String activateVFKOnBlur = null;
    public String disableBlur = null;


  }

  @Override
  protected boolean isCorrectRenderer(FacesContext context,
                                      UIComponent component) {
    boolean toReturn = (component instanceof CoreCommandButton) ||
      (component instanceof CoreCommandLink);
    return toReturn;
  }

  @Override
  protected void internalRenderComponent(FacesContext context,
                                         UIComponent component, ComponentProperties propertyBag)
    throws IOException {
    ResponseWriter writer = context.getResponseWriter();


    String id = component.getClientId(context);

    CommandComponentProperties cp =
      (CommandComponentProperties)propertyBag;

    writer.startElement("button", component);
    writer.writeAttribute("id", id, null);

    writer.writeAttribute("label", cp.label, null);

    if (cp.accessKey != '\u0000') {
      writer.writeAttribute("accessKey",
                            Character.toString(cp.accessKey), null);
    }
    writer.writeAttribute("disabled", Boolean.toString(cp.disabled),
                          null);

    if (cp.inlineStyle != null) {
      writer.writeAttribute("inlineStyle", cp.inlineStyle, null);
    }
    
    if (cp.activateVFKOnBlur != null) {
      writer.writeAttribute("activateVFKOnBlur", cp.activateVFKOnBlur, null);
    }
    
    if (cp.disableBlur != null) {
      writer.writeAttribute("disableBlur", cp.disableBlur, null);
    }

    writer.endElement("button");

  }

  @Override
  protected void internalRenderTrackedChanges(FacesContext context,
                                              UIComponent component, ComponentProperties ocp,
                                              ComponentProperties ncp) throws IOException {
    CommandComponentProperties oldcp =
      (CommandComponentProperties)ocp;
    CommandComponentProperties newcp =
      (CommandComponentProperties)ncp;

    ResponseWriter writer = context.getResponseWriter();
    String id = component.getClientId(context);

    Util.writeTrackedChangeCharIfChanged(writer, id, "accessKey", oldcp.accessKey, newcp.accessKey);

    if (oldcp.disabled != newcp.disabled) {
      Util.writeTrackedChange(writer, id, "disabled",
                              Boolean.toString(newcp.disabled));
    }

    // For inlineStyle, label, and activateVFKOnBlur and disableBlur, we can't assume
    // that just because they're null that nothing has changed.
    Util.writeTrackedChangeStringIfChanged(writer, id, "inlineStyle",
                                           oldcp.inlineStyle, newcp.inlineStyle);

    Util.writeTrackedChangeStringIfChanged(writer, id, "label",
                                           oldcp.label, newcp.label);
    
    Util.writeTrackedChangeStringIfChanged(writer, id, "activateVFKOnBlur",
                                           oldcp.activateVFKOnBlur, newcp.activateVFKOnBlur);
    
    Util.writeTrackedChangeStringIfChanged(writer, id, "disableBlur",
                                           oldcp.disableBlur, newcp.disableBlur);
  }

  @Override
  protected ComponentProperties getProperties(FacesContext context,
                                              UIComponent component) {
    CommandComponentProperties cp =
      new CommandComponentProperties();


    if (component instanceof CoreCommandButton) {
      CoreCommandButton c = (CoreCommandButton)component;
      cp.accessKey = c.getAccessKey();
      cp.disabled = c.isDisabled();
      final String label = c.getText();
      cp.label = (label == null) ? "" : label;
      cp.inlineStyle = c.getInlineStyle();

      Map attrs = component.getAttributes();
      
      Object activateVFKOnBlurObject = attrs.get("activateVFKOnBlur");
      cp.activateVFKOnBlur = activateVFKOnBlurObject == null ? null : activateVFKOnBlurObject.toString();
      
      Object disableBlurObject = attrs.get("disableBlur");
      cp.disableBlur = disableBlurObject == null ? null : disableBlurObject.toString();
    } else if (component instanceof CoreCommandLink) {
      CoreCommandLink c = (CoreCommandLink)component;
      cp.accessKey = c.getAccessKey();
      cp.disabled = c.isDisabled();
      String label = c.getText();
      cp.label = (label == null) ? "" : label;
      cp.inlineStyle = c.getInlineStyle();
      
      Map attrs = component.getAttributes();

      Object activateVFKOnBlurObject = attrs.get("activateVFKOnBlur");
      cp.activateVFKOnBlur = activateVFKOnBlurObject == null ? null : activateVFKOnBlurObject.toString();
      
      Object disableBlurObject = attrs.get("disableBlur");
      cp.disableBlur = disableBlurObject == null ? null : disableBlurObject.toString();
    }


    return cp;
  }

}
