/*
 * Renders an output text component's current value, escaped or raw, inside a styled span. When the
 * value is longer than the available layout width, it goes inside a styled single-cell table
 * instead. getProperties fetches the value, compacts its whitespace and cuts it to the component's
 * truncateAt limit, which is never below TRUNCATE_AT_MINIMUM. encodeEnd reads the
 * ora.jdev.dt.escape attribute to choose between escaped writeText and a raw write preceded by a
 * marker comment.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.output;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.output.CoreOutputText;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

public class OutputTextRenderer extends TelnetBasicRenderer
{
  /**
   * Smallest length that a positive truncateAt is allowed to cut a value to.
   */
  public static final int TRUNCATE_AT_MINIMUM = 13;
    
  protected boolean isCorrectRenderer(FacesContext context, UIComponent component)
  {
    boolean toReturn = component instanceof CoreOutputText;
    return toReturn;
  }

  // determine content from the component
  public void encodeEnd(FacesContext context, 
                        UIComponent component) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    OutputTextComponentProperties cp = 
      (OutputTextComponentProperties) getProperties(context, component);

    LayoutProperties layoutProps = Util.peekLayoutProperties(context);

    // create a Style based on inlineStyle and the layout style
    Style style = Style.parseStyle(cp.inlineStyle,
                                   layoutProps.style);

    String styleString = style.getStyleString();


    // check the ora.jdev.dt.escape pass-through attribute to see
    // whether the value is written unescaped
    Map attrs = component.getAttributes();
    Object jdevEscapeObj = attrs.get("ora.jdev.dt.escape");
    boolean writeUnescaped = false;

    // Escaping is turned off only by a Boolean false or by a string equal to "false" in any letter
    // case. A missing attribute, Boolean true or any other text keeps escaping on.
    if (jdevEscapeObj != null)
    {
      if (jdevEscapeObj instanceof Boolean)
        writeUnescaped = !((Boolean) jdevEscapeObj).booleanValue();
      else
      {
        String jdevEscapeString = jdevEscapeObj.toString();
        writeUnescaped = jdevEscapeString.equalsIgnoreCase("false");
      }
    }

    // Length is measured after truncation, so a long value cut to 13 characters fits on one span
    // in a 13-column layout.
    boolean longText = (cp.value.length() > layoutProps.availableWidth);

    if (longText)
    {
      writer.startElement("table", component);
      writer.startElement("tr", null);
      writer.startElement("td", null);

      // write the style out
      writer.writeAttribute("style", styleString, null);
    }
    else
    {
      // write our style out
      writer.startElement("span", component);
      writer.writeAttribute("style", styleString, null);
    }

    if (writeUnescaped)
    {
      // mark the output and write the value unescaped
      writer.writeComment("ora.jdev.dt.escape");
      // The value is written raw, so any markup it contains reaches the output unchanged.
      writer.write(cp.value);
    }
    else
    {
      // write out our string, escaped
      writer.writeText(cp.value, null);
    }

    if (longText)
    {
      writer.endElement("td");
      writer.endElement("tr");
      writer.endElement("table");
    }
    else
    {
      writer.endElement("span");
    }
  }

  protected ComponentProperties getProperties(FacesContext context,
                                              UIComponent component)
  {
    OutputTextComponentProperties cp = new OutputTextComponentProperties();
    CoreOutputText c = (CoreOutputText) component;

    // set the value
    cp.value = Util.getCurrentValue(context, component);

    // compact the whitespace
    cp.value = Util.compactWhitespace(cp.value);

    // and truncate the length
    if (cp.value != null)
    {
      // Example: truncateAt 5 is raised to 13, so a 20-character value becomes its first 13
      // characters. A value of 13 or fewer characters is left whole, and a truncateAt of zero or
      // less disables truncation.
      int truncateAt = c.getTruncateAt();
      if (truncateAt > 0)
      {
        if (truncateAt < TRUNCATE_AT_MINIMUM) 
          truncateAt = TRUNCATE_AT_MINIMUM;

        if (truncateAt <= cp.value.length()) 
          cp.value = cp.value.substring(0, truncateAt);
      }
    }

    // and get some other info about how we format
    cp.inlineStyle = c.getInlineStyle();

    return cp;
  }

  class OutputTextComponentProperties
    implements ComponentProperties
  {
    public String inlineStyle = null;
    public String value = null;
  }
}
