/*
 * Renders CoreForm and CoreSubform components as a telnet "panel" element that carries the client
 * id, with the children encoded inside it. A tracked-changes pass only encodes the children,
 * because the form keeps no properties of its own. Decoding marks the form or subform as
 * submitted.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.CoreForm;
import oracle.adf.view.faces.component.core.CoreSubform;

public class FormRenderer
  extends TelnetBasicGroupRenderer
{
  /**
   * Any decode reaching this renderer sets the submitted flag; components of any other type are
   * left unchanged.
   */
  protected void internalDecode(FacesContext context, UIComponent component)
  {   
    if (component instanceof CoreForm)
    {
      ((CoreForm)component).setSubmitted(true);
    }
    else if (component instanceof CoreSubform)
    {
      ((CoreSubform)component).setSubmitted(true);
    }
    return;
  }
  
  protected boolean isCorrectRenderer(FacesContext context, UIComponent component)
  {
    boolean toReturn = (component instanceof CoreForm || 
                        component instanceof CoreSubform);

    return toReturn;
  }

  protected void internalRenderComponent(FacesContext context,
                                         UIComponent component,
                                         ComponentProperties currentcp)
    throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();
    String id = component.getClientId(context);
    writer.startElement("panel" , component);
    writer.writeAttribute("id", id, null);
    writer.writeText("\n", null);
    super.internalEncodeChildren(context, component);
    writer.endElement("panel");
    writer.writeText("\n", null);
  }
  
  protected void internalRenderTrackedChanges(FacesContext context,
                                              UIComponent component,
                                              ComponentProperties oldcp,
                                              ComponentProperties newcp)
    throws IOException
  {
    // No panel element is written in tracked-changes mode, so child changes appear directly in the
    // enclosing output.
    super.internalEncodeChildren(context, component);
  }

  /**
   * Returns the shared empty property set, so a form has nothing of its own to compare between
   * passes.
   */
  protected ComponentProperties getProperties(FacesContext context, UIComponent component)
  {
    return EMPTY_COMPONENT_PROPERTIES;
  }
}
