/*
 * Renders a spacer as blank lines made of non-breaking spaces, sized from the component's width
 * and height strings. getProperties parses those strings into a holder, where 0 marks a value that
 * was missing or not a number. encodeEnd then falls back to one line and to the layout's available
 * width. getPreferredWidth reports Integer.MIN_VALUE when no positive width was given.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.output;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.output.CoreObjectSpacer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

public class ObjectSpacerRenderer extends TelnetBasicRenderer
{
  // determine content from the component
  public void encodeEnd(FacesContext context, 
                        UIComponent component) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    ObjectSpacerComponentProperties cp = 
      (ObjectSpacerComponentProperties) getProperties(context, component);

    LayoutProperties layoutProps = Util.peekLayoutProperties(context);

    // are we specifying the size?
    String styleString = layoutProps.style.getStyleString();
    // Zero or negative values fall back: height to a single line, width to the layout's available
    // width. Example: height "3" and width "5" produce one table cell holding three divs of five
    // spaces each.
    int height = (cp.height > 0) ? cp.height : 1;
    int width = (cp.width > 0) ? cp.width : layoutProps.availableWidth;

    if (height > 1)
    {
      // more than one line: wrap the lines in a single table cell
      writer.startElement("table", component);
      writer.startElement("tr", null);
      writer.startElement("td", null);
      writer.writeAttribute("style", styleString, null);
    }
    else
    {
      // write our style out
      writer.startElement("span", component);
      writer.writeAttribute("style", styleString, null);
    }

    // write out the height number of blank lines, one div each
    for (int i = 0; i < height; i++)
    {
      writer.startElement("div", component);

      // create a line of width non-breaking spaces
      StringBuffer toWrite = new StringBuffer();
      for (int j = 0; j < width; j++)
        toWrite.append('\u00A0');

      writer.writeText(toWrite.toString(), null);
      writer.endElement("div");
    }

    // Closes whichever wrapper was opened above, so this test must stay identical to the one used
    // when opening.
    if (height > 1)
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
    ObjectSpacerComponentProperties cp = new ObjectSpacerComponentProperties();
    CoreObjectSpacer c = (CoreObjectSpacer) component;

    String width = c.getWidth();
    // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so
    // an unset attribute leaves the field at 0.
    try
    {
      cp.width = Integer.parseInt(width);
    }
    catch (NumberFormatException ex)
    {
      // ignore
    }

    String height = c.getHeight();
    try
    {
      cp.height = Integer.parseInt(height);
    }
    catch (NumberFormatException ex)
    {
      // ignore
    }
    
    return cp;
  }

  class ObjectSpacerComponentProperties
    implements ComponentProperties
  {
    public int height;
    public int width;
    public String inlineStyle;
  }

  public int getPreferredWidth(FacesContext context,
                               UIComponent component)
  {
    ObjectSpacerComponentProperties cp = 
      (ObjectSpacerComponentProperties) getProperties(context, component);

    // Integer.MIN_VALUE signals that no width was requested; any positive parsed width is returned
    // unchanged.
    if(cp.width>0)
      return cp.width;
    else
      return Integer.MIN_VALUE;
  }
}
