/*
 * Renders a CoreOutputText as an output element with its current value and an optional inline
 * style. getProperties fetches the value through Util, cuts it to the component's truncateAt
 * length, never shorter than TRUNCATE_AT_MINIMUM, and stores it with the style in an
 * OutputTextComponentProperties. internalRenderComponent writes that snapshot, and
 * internalRenderTrackedChanges compares style and value between two snapshots. Because truncation
 * happens while the snapshot is built, full rendering and change tracking both work with the
 * shortened value.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.output;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.output.CoreOutputText;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 **#######################################
 ** OutputTextRenderer.java
 ** Telnet RenderKit Renderer
 **#######################################
 */

public class OutputTextRenderer extends TelnetBasicRenderer
{
  /**
   * Floor for truncation: any positive truncateAt below 13 is raised to 13 before the value is
   * cut.
   */
  public static final int TRUNCATE_AT_MINIMUM = 13;

  protected boolean isCorrectRenderer (FacesContext context
                                     , UIComponent component)
  {
    boolean toReturn = component instanceof CoreOutputText;

    return (toReturn);
  }

  protected void internalRenderComponent  (FacesContext context
                                         , UIComponent component
                                         , TelnetBasicRenderer.ComponentProperties currentcp)
      throws IOException
  {
    ResponseWriter writer = context.getResponseWriter ();
    String id = component.getClientId (context);
    OutputTextComponentProperties cp = (OutputTextComponentProperties)currentcp;

    // Write out the appropriate elements and attributes

    writer.startElement ("output", component);
    writer.writeAttribute ("id", id, null);
    // value is written without a null check; inlineStyle only when non-null.
    writer.writeAttribute ("value", cp.value, null);
    if (cp.inlineStyle != null)
      writer.writeAttribute ("inlineStyle", cp.inlineStyle, null);
    writer.endElement ("output");
  }

  protected void internalRenderTrackedChanges (FacesContext context
                                          , UIComponent component
                                          , TelnetBasicRenderer.ComponentProperties ocp
                                          , TelnetBasicRenderer.ComponentProperties ncp)
        throws IOException
  {
    OutputTextComponentProperties oldcp = (OutputTextComponentProperties)ocp;
    OutputTextComponentProperties newcp = (OutputTextComponentProperties)ncp;
    ResponseWriter writer = context.getResponseWriter ();
    String id = component.getClientId (context);

    Util.writeTrackedChangeStringIfChanged (writer, id, "inlineStyle", oldcp.inlineStyle, newcp.inlineStyle);
    Util.writeTrackedChangeStringIfChanged (writer, id, "value", oldcp.value, newcp.value);
  }

  protected TelnetBasicRenderer.ComponentProperties getProperties
                    ( FacesContext context
                    , UIComponent  component
                    )
  {
    OutputTextComponentProperties cp = new OutputTextComponentProperties();
    CoreOutputText c = (CoreOutputText)component;

    cp.value = Util.getCurrentValue (context, component);
    // A null value skips truncation, so length() is never called on null.
    if (cp.value != null)
    {
      int truncateAt = c.getTruncateAt ();
      // A truncateAt of 0 or less turns truncation off and leaves the value whole.
      if (truncateAt > 0)
      {
        // For example, truncateAt 5 on a 20-character value is raised to 13, and the first 13
        // characters are kept.
        if (truncateAt < TRUNCATE_AT_MINIMUM)
          truncateAt = TRUNCATE_AT_MINIMUM;

        // A truncateAt of 30 on a 20-character value fails this test and the value stays whole; at
        // exactly equal length the substring is the whole string, and no ellipsis is ever added.
        if (truncateAt <= cp.value.length ())
          cp.value = cp.value.substring (0, truncateAt);
      }
    }
    cp.inlineStyle = c.getInlineStyle ();

    return (cp);
  }

  // NOTE: There is no decoding for this component
  protected void internalDecode (FacesContext context
                               , UIComponent component
                               )
  {
  }

  //*******************************
  // OutputTextComponentProperties Class
  //***************************************
  class OutputTextComponentProperties implements TelnetBasicRenderer.ComponentProperties
  {
    public String inlineStyle = null;
    public String value = null;
  }
}
