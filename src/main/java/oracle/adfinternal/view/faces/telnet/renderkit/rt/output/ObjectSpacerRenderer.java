/*
 * Renders a CoreObjectSpacer as a blankLine separator element with integer width and height.
 * getProperties parses the component's width and height strings into an
 * ObjectSpacerComponentProperties. internalRenderComponent writes that snapshot as attributes, and
 * internalRenderTrackedChanges compares two snapshots and writes a tracked change for each
 * dimension that differs. Both render hooks cast the properties they receive to
 * ObjectSpacerComponentProperties, so they expect objects built by this class's getProperties; any
 * other type, such as the shared empty properties, throws ClassCastException.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.output;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.output.CoreObjectSpacer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 **#######################################
 ** ObjectSpacerRenderer.java
 ** Telnet RenderKit Renderer
 **#######################################
 */

public class ObjectSpacerRenderer extends TelnetBasicRenderer
{
  protected boolean isCorrectRenderer (FacesContext context
                                     , UIComponent component)
  {
    boolean toReturn = component instanceof CoreObjectSpacer;

    return (toReturn);
  }

  protected void internalRenderComponent  (FacesContext context
                                         , UIComponent component
                                         , TelnetBasicRenderer.ComponentProperties currentcp)
      throws IOException
  {
    ResponseWriter writer = context.getResponseWriter ();
    String id = component.getClientId (context);
    ObjectSpacerComponentProperties cp = (ObjectSpacerComponentProperties)currentcp;

    // Write out the appropriate elements and attributes

    writer.startElement ("separator", component);
    writer.writeAttribute ("id", id, null);
    writer.writeAttribute ("type", "blankLine", null);
    // A dimension that failed to parse is written as 0, the int field default, rather than being
    // left out.
    writer.writeAttribute ("width", Integer.toString (cp.width), null);
    writer.writeAttribute ("height", Integer.toString (cp.height), null);
    writer.endElement ("separator");
  }

  protected void internalRenderTrackedChanges (FacesContext context
                                          , UIComponent component
                                          , TelnetBasicRenderer.ComponentProperties ocp
                                          , TelnetBasicRenderer.ComponentProperties ncp)
        throws IOException
  {
    ObjectSpacerComponentProperties oldcp = (ObjectSpacerComponentProperties)ocp;
    ObjectSpacerComponentProperties newcp = (ObjectSpacerComponentProperties)ncp;
    ResponseWriter writer = context.getResponseWriter ();
    String id = component.getClientId (context);

    // Each dimension is compared separately: width going from 5 to 10 with height unchanged writes
    // a single width change of "10" and nothing for height.
    if (oldcp.width != newcp.width)
      Util.writeTrackedChange (writer, id, "width", Integer.toString (newcp.width));

    if (oldcp.height != newcp.height)
      Util.writeTrackedChange (writer, id, "height", Integer.toString (newcp.height));
  }

  protected TelnetBasicRenderer.ComponentProperties getProperties
                    ( FacesContext context
                    , UIComponent  component
                    )
  {
    ObjectSpacerComponentProperties cp = new ObjectSpacerComponentProperties();
    CoreObjectSpacer c = (CoreObjectSpacer)component;

    // A string such as "10px" or a null string makes parseInt throw NumberFormatException; the
    // empty catch leaves the field at 0 so a bad value never stops rendering.
    String width = c.getWidth ();
    try
    {
      cp.width = Integer.parseInt(width);
    }
    catch (NumberFormatException e)
    {
    }

    String height = c.getHeight ();
    try
    {
      cp.height = Integer.parseInt(height);
    }
    catch (NumberFormatException e)
    {
    }

    return (cp);
  }

  // NOTE: There is no decoding for this component
  protected void internalDecode (FacesContext context
                               , UIComponent component
                               )
  {
  }

  //*******************************
  // ObjectSpacerComponentProperties Class
  //***************************************
  class ObjectSpacerComponentProperties implements TelnetBasicRenderer.ComponentProperties
  {
    /**
     * Parsed height; 0 when the attribute is missing or not a plain integer.
     */
    public int height;
    /**
     * Parsed width; 0 under the same conditions as height.
     */
    public int width;
  }
}
