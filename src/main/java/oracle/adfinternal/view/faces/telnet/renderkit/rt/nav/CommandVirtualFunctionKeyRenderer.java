/*
 * Handles a virtual function key component by declaring the key in the output and turning a key
 * press in the request into an event. Rendering writes one virtualFunctionKey element carrying the
 * key's name and text, followed by a newline. Decoding first queues any dialog return event for
 * the component. Otherwise it queues a VirtualFunctionKeyActionEvent when the request's actionType
 * is "virtualKeyActivate" and its actionValue equals the key name. The component's client id plays
 * no part in that match. The property bag is always empty and tracked-change rendering writes
 * nothing.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.nav;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.industrial.nav.IndustrialCommandVirtualFunctionKey;
import oracle.adf.view.faces.context.AdfFacesContext;
import oracle.adf.view.faces.context.DialogService;
import oracle.adf.view.faces.event.ReturnEvent;
import oracle.adf.view.faces.event.industrial.VirtualFunctionKeyActionEvent;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;

/**
 * Renderer for a vfk.
 *
 */
public class CommandVirtualFunctionKeyRenderer extends TelnetBasicRenderer {
    /**
     * Answers false for every key, since the key is written as a declaration rather than as an
     * identified field.
     */
    @Override
    protected boolean isIdIncludableInRenderedList() {
        return false;
    }


    /**
     * Only IndustrialCommandVirtualFunctionKey instances are accepted, which the casts in decode
     * and render rely on.
     */
    @Override
    protected boolean isCorrectRenderer(FacesContext context, UIComponent component) {
        boolean toReturn = component instanceof IndustrialCommandVirtualFunctionKey;
        return toReturn;
    }

  /**
   * The request parameter map is used raw and its values are cast to String, hence the suppressed
   * warning.
   */
  @SuppressWarnings("unchecked")
  @Override
    public void internalDecode(FacesContext context, UIComponent component) {

            Map requestParameterMap = context.getExternalContext().getRequestParameterMap();
            boolean wasReturnEvent = false;
            AdfFacesContext afContext = AdfFacesContext.getCurrentInstance();
            // A null dialog service skips the return-event check and goes straight to key
            // matching.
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
            // A dialog return in the same request suppresses the key event, so at most one event
            // is queued.
            if (!wasReturnEvent) {
                // If there was no dialog return event, then look for a virtual key activation
                String actionType = (String)requestParameterMap.get("actionType");

                // This action type differs from the "activate" value checked by the command
                // renderers, so a key press does not trigger their action events.
                if ("virtualKeyActivate".equals(actionType)) {
                    String actionValue = (String)requestParameterMap.get("actionValue");
                    // The match is made on the key name, not the client id. If two components
                    // share a key name, both queue an event for the same request. For example,
                    // actionValue "F3" against key "F3" queues an event carrying "F3".
                    String virtualFunctionKey = ((IndustrialCommandVirtualFunctionKey)component).getVirtualFunctionKey();

                    // The null check covers a virtualKeyActivate request that has no actionValue.
                    if ((actionValue != null) && actionValue.equals(virtualFunctionKey)) {
                        component.queueEvent(new VirtualFunctionKeyActionEvent(component, virtualFunctionKey));
                    }
                }
            }
        }
        
    @Override
    protected void internalRenderComponent(FacesContext context,
                                           UIComponent component, ComponentProperties propertyBag) throws IOException {
        IndustrialCommandVirtualFunctionKey vkey = (IndustrialCommandVirtualFunctionKey)component;
        ResponseWriter writer = context.getResponseWriter();
        // No component is passed to startElement, so the writer gets no component for this
        // element.
        writer.startElement("virtualFunctionKey", null);
        writer.writeAttribute("name", vkey.getVirtualFunctionKey(), null);
        writer.writeAttribute("desc", vkey.getText(), null);
        writer.endElement("virtualFunctionKey");
        // The newline keeps each key declaration on its own line when several keys render in
        // sequence.
        writer.writeText("\n", null);
    }

    /**
     * No changes are written, so the key's name or text is sent only by internalRenderComponent.
     */
    @Override
    protected void internalRenderTrackedChanges(FacesContext context,
                                                UIComponent component, ComponentProperties oldPropertyBag,
                                                ComponentProperties newPropertyBag) throws IOException {
    }


    /**
     * internalRenderComponent reads the component directly, so the bag carries no values.
     */
    @Override
    protected ComponentProperties getProperties(FacesContext context, UIComponent component) {
        return EMPTY_COMPONENT_PROPERTIES;
    }
}
