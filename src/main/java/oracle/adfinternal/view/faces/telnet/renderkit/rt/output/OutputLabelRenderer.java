/*
 * Renders a CoreOutputLabel as a label element. getProperties snapshots the value, the for target,
 * the access key, the inline style and showRequired into an OutputLabelComponentProperties.
 * internalRenderComponent always writes id and value and writes the other four only when set.
 * internalRenderTrackedChanges passes the matching fields of two snapshots to Util helpers, one
 * call per attribute. Decoding does nothing.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.output;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.output.CoreOutputLabel;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 **#######################################
 ** OutputLabelRenderer.java
 ** Telnet RenderKit Renderer
 **#######################################
 */

public class OutputLabelRenderer extends TelnetBasicRenderer
{
  protected boolean isCorrectRenderer (FacesContext context
                                     , UIComponent component)
  {
    boolean toReturn = component instanceof CoreOutputLabel;

    return (toReturn);
  }

  protected void internalRenderComponent  (FacesContext context
                                         , UIComponent component
                                         , TelnetBasicRenderer.ComponentProperties currentcp)
      throws IOException
  {
    ResponseWriter writer = context.getResponseWriter ();
    String id = component.getClientId (context);
    OutputLabelComponentProperties cp = (OutputLabelComponentProperties)currentcp;

    // Write out the appropriate elements and attributes

    writer.startElement ("label", component);
    writer.writeAttribute ("id", id, null);
    // Unlike the attributes below, value is written without a null check.
    writer.writeAttribute ("value", cp.value, null);

    if (cp.forAttr != null)
      writer.writeAttribute ("for", cp.forAttr, null);

    // A char of 0 stands for no access key, matching the field default, so an access key of 'S' is
    // written as accessKey="S" while 0 is never written.
    if (cp.accessKey != 0)
      writer.writeAttribute ("accessKey", Character.toString (cp.accessKey), null);

    if (cp.inlineStyle != null)
      writer.writeAttribute ("inlineStyle", cp.inlineStyle, null);

    // showRequired is a Boolean object: null, meaning it was not given or Util.getConstantBoolean
    // returned null, omits the attribute, while both true and false are written.
    if (cp.showRequired != null)
      writer.writeAttribute ("showRequired", cp.showRequired, null);

    writer.endElement ("label");
  }

  protected void internalRenderTrackedChanges (FacesContext context
                                          , UIComponent component
                                          , TelnetBasicRenderer.ComponentProperties ocp
                                          , TelnetBasicRenderer.ComponentProperties ncp)
        throws IOException
  {
    OutputLabelComponentProperties oldcp = (OutputLabelComponentProperties)ocp;
    OutputLabelComponentProperties newcp = (OutputLabelComponentProperties)ncp;
    ResponseWriter writer = context.getResponseWriter ();
    String id = component.getClientId (context);

    // Each call gets the attribute's output name with the old and new values, so "for" is compared
    // using the forAttr fields.
    Util.writeTrackedChangeCharIfChanged (writer, id, "accessKey", oldcp.accessKey, newcp.accessKey);

    Util.writeTrackedChangeBooleanIfChanged (writer, id, "showRequired", oldcp.showRequired, newcp.showRequired);
    Util.writeTrackedChangeStringIfChanged (writer, id, "inlineStyle", oldcp.inlineStyle, newcp.inlineStyle);
    Util.writeTrackedChangeStringIfChanged (writer, id, "value", oldcp.value, newcp.value);
    Util.writeTrackedChangeStringIfChanged (writer, id, "for", oldcp.forAttr, newcp.forAttr);
  }

  protected TelnetBasicRenderer.ComponentProperties getProperties
                    ( FacesContext context
                    , UIComponent  component
                    )
  {
    OutputLabelComponentProperties cp = new OutputLabelComponentProperties();
    CoreOutputLabel c = (CoreOutputLabel)component;

    // The value comes from Util.getCurrentValue rather than straight from the component, and is
    // stored as a String.
    cp.value = Util.getCurrentValue (context, component);
    cp.forAttr = c.getFor ();
    cp.accessKey = c.getAccessKey ();
    cp.inlineStyle = c.getInlineStyle ();
    // showRequired has no typed getter here, so the raw attribute-map entry is handed to
    // Util.getConstantBoolean to turn it into a Boolean.
    Map attrs = c.getAttributes ();
    Object showRequiredObj = attrs.get ("showRequired");
    cp.showRequired = Util.getConstantBoolean (showRequiredObj);

    return (cp);
  }

  // NOTE: There is no decoding for this component
  protected void internalDecode (FacesContext context
                               , UIComponent component
                               )
  {
  }

  //*******************************
  // OutputLabelComponentProperties Class
  //***************************************
  class OutputLabelComponentProperties implements TelnetBasicRenderer.ComponentProperties
  {
    public String value = null;
    public String forAttr = null;
    /**
     * 0 means no access key; internalRenderComponent skips the attribute for this value.
     */
    public char accessKey = 0;
    public String inlineStyle = null;
    /**
     * null means showRequired is unset, as opposed to an explicit true or false.
     */
    public Boolean showRequired = null;
  }
}
