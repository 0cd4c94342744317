/*
 * Renders a label component's current value through renderAccessKey, using a style merged from the
 * component's inline style and the current layout style. getProperties reads the value, compacts
 * its whitespace, and collects the access key and inline style. encodeEnd compares the value's
 * length with the available layout width and wraps over-long text in a single-cell table.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.output;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.output.CoreOutputLabel;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

public class OutputLabelRenderer extends TelnetBasicRenderer
{
  /**
   * Claims only CoreOutputLabel components.
   */
  protected boolean isCorrectRenderer(FacesContext context, UIComponent component)
  {
    boolean toReturn = component instanceof CoreOutputLabel;
    return toReturn;
  }

  // determine content from the component
  public void encodeEnd(FacesContext context, 
                        UIComponent component) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    OutputLabelComponentProperties cp = 
      (OutputLabelComponentProperties) getProperties(context, component);

    LayoutProperties layoutProps = Util.peekLayoutProperties(context);

    // create a Style based on inlineStyle and the layout style
    Style style = Style.parseStyle(cp.inlineStyle,
                                   layoutProps.style);

    // Example: a 30-character label in a 20-column layout is wrapped in the table; a 20-character
    // label is not, because a length equal to the width does not count as long.
    boolean longText = (cp.value.length() > layoutProps.availableWidth);

    if (longText)
    {
      // Unlike the text renderer, this table cell gets no style attribute; the style reaches the
      // output only through renderAccessKey.
      writer.startElement("table", component);
      writer.startElement("tr", null);
      writer.startElement("td", null);
    }

    renderAccessKey(context,
                    component, 
                    cp.value, 
                    cp.accessKey,
                    style);

    if (longText)
    {
      writer.endElement("td");
      writer.endElement("tr");
      writer.endElement("table");
    }
  }

  protected ComponentProperties getProperties(FacesContext context,
                                              UIComponent component)
  {
    OutputLabelComponentProperties cp = new OutputLabelComponentProperties();
    // The cast throws ClassCastException for any component that is not a CoreOutputLabel.
    CoreOutputLabel c = (CoreOutputLabel) component;

    // set the value
    cp.value = Util.getCurrentValue(context, component);

    // compact the whitespace
    cp.value = Util.compactWhitespace(cp.value);

    // and get some other info about how we format
    cp.accessKey = c.getAccessKey();
    cp.inlineStyle = c.getInlineStyle();

    return cp;
  }

  class OutputLabelComponentProperties
    implements ComponentProperties
  {
    public String inlineStyle = null;
    public String value = null;
    public char accessKey = '\0';
  }
}
