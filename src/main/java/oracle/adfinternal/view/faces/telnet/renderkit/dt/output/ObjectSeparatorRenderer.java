/*
 * Renders a separator as a bare hr element, ignoring the component's attributes and the current
 * layout, so every separator produces the same output.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.output;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;

public class ObjectSeparatorRenderer extends TelnetBasicRenderer
{
  public void encodeEnd(FacesContext context, 
                        UIComponent component) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    // don't pay attention to height, width, or inlineStyle

    writer.startElement("hr", component);
    writer.endElement("hr");
  }
}
