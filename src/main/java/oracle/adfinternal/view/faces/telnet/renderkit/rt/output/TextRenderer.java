/*
 * Renders any UIOutput that is not a UIInput as an output element with its id and, when non-null,
 * its raw value. It builds no properties snapshot and returns the shared empty object, so the
 * value is read from the component at render time. The tracked-change and decode hooks are empty,
 * so this class never reports value changes as tracked changes.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.output;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;

/**
 **#######################################
 ** TextRenderer.java
 ** Telnet RenderKit Renderer
 **#######################################
 */

public  class TextRenderer extends TelnetBasicRenderer
{

  protected boolean isCorrectRenderer (FacesContext context
                                     , UIComponent component)
  {
    // In JSF UIInput extends UIOutput, so without the second test input components would also
    // match this renderer.
    boolean toReturn = component instanceof UIOutput &&
                       !(component instanceof UIInput);

    return (toReturn);
  }

  protected void internalRenderComponent  (FacesContext context
                                         , UIComponent component
                                         , TelnetBasicRenderer.ComponentProperties currentcp)
      throws IOException
  {
    ResponseWriter writer = context.getResponseWriter ();
    String id = component.getClientId (context);

    // Write out the appropriate elements and attributes

    writer.startElement ("output", component);
    writer.writeAttribute ("id", id, null);

    // The value goes to the writer as an Object, leaving its conversion to text to the
    // ResponseWriter; a null value leaves the attribute out.
    Object outputValue = ((UIOutput)component).getValue ();
    if (outputValue != null)
      writer.writeAttribute ("value", outputValue, null);
    
    writer.endElement ("output");
  }

  /**
   * Empty because the properties are the shared empty object, which holds nothing to compare.
   */
  protected void internalRenderTrackedChanges (FacesContext context
                                          , UIComponent component
                                          , TelnetBasicRenderer.ComponentProperties oldcp
                                          , TelnetBasicRenderer.ComponentProperties newcp)
        throws IOException
  {
  }

  protected TelnetBasicRenderer.ComponentProperties getProperties
                    ( FacesContext context
                    , UIComponent  component
                    )
  {
    return (TelnetBasicRenderer.EMPTY_COMPONENT_PROPERTIES);
  }

  // NOTE: There is no decoding for this component
  protected void internalDecode (FacesContext context
                               , UIComponent component
                               )
  {
  }

}
