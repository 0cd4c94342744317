/*
 * Renders a CoreObjectSeparator as a separator element of type horizontalRule that carries only
 * the component's client id. Nothing about the separator varies, so getProperties hands back the
 * shared empty properties object. Decoding and tracked-change rendering are empty, so this class
 * writes output only through internalRenderComponent.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.output;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.output.CoreObjectSeparator;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;

/**
 **#######################################
 ** ObjectSeparatorRenderer.java
 ** Telnet RenderKit Renderer
 **#######################################
 */

public class ObjectSeparatorRenderer extends TelnetBasicRenderer
{
  /**
   * Only CoreObjectSeparator instances, including subclasses, match; null yields false because
   * instanceof is false for null.
   */
  protected boolean isCorrectRenderer (FacesContext context
                                     , UIComponent component)
  {
    boolean toReturn = component instanceof CoreObjectSeparator;

    return (toReturn);
  }

  protected TelnetBasicRenderer.ComponentProperties getProperties
                    (FacesContext context,
                     UIComponent  component)
  {
    // With no per-component values to snapshot, the shared empty object is returned instead of
    // allocating a new one.
    return (TelnetBasicRenderer.EMPTY_COMPONENT_PROPERTIES);
  }

  protected void internalDecode (FacesContext context
                               , UIComponent component)
  {
  }

  protected void internalRenderComponent  (FacesContext context
                                         , UIComponent component
                                         , TelnetBasicRenderer.ComponentProperties currentcp)
      throws IOException
  {
    ResponseWriter writer = context.getResponseWriter ();
    String id = component.getClientId (context);

    // Write out the appropriate elements and attributes

    writer.startElement ("separator", component);
    writer.writeAttribute ("id", id, null);
    // The type is fixed, so the same markup is produced for every separator apart from its id.
    writer.writeAttribute ("type", "horizontalRule", null);
    writer.endElement ("separator");
  }

  /**
   * Left empty because the empty properties hold nothing to compare, so there is never a change to
   * report.
   */
  protected void internalRenderTrackedChanges (FacesContext context
                                             , UIComponent component
                                             , TelnetBasicRenderer.ComponentProperties oldcp
                                             , TelnetBasicRenderer.ComponentProperties newcp)
                throws IOException
  {
  }
}
