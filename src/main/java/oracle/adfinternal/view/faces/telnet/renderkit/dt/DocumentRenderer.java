package oracle.adfinternal.view.faces.telnet.renderkit.dt;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.CoreDocument;
import oracle.adf.view.faces.context.AdfFacesContext;
import oracle.adf.view.faces.context.Agent;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

/****************************************************************************************
 * Class Summary: DocumentRenderer
 * 
 * This class provides a renderer for the document component.
 * The HTML output for this component consists of a full html page, including the <html>
 * and <head> tags.
 * It also provides a table for the layout of the document inside of the window.
 * Children components are placed into the cells of the table and have a full row in which
 * to be rendered.
 * 
 ****************************************************************************************/
public class DocumentRenderer 
  extends TelnetBasicRenderer
{
  // _LOG
  private static final Logger             _LOG              = Logger
      .getLogger("oracle.wireless.adft");

  public static final String              HIDE_TITLE_BAR_ATTR = "hideTitleBar";
  public static final String              HIDE_STATUS_BAR_ATTR = "hideStatusBar";

  /****************************************************************************************
   * Method to produce the whole document: the html head, the optional title bar
   * and the body table holding the children.
   * 
   * @param context
   * @param component
   * @throws IOException
   ****************************************************************************************/
  public void encodeEnd(FacesContext context
                      , UIComponent  component
  ) throws IOException
  {
    boolean rendered = component.isRendered();

    // A document that is not rendered writes nothing and sets no screen size or layout properties.
    if (rendered == false)
    {
      if (_LOG.isLoggable(Level.FINER))
        _LOG.log(Level.FINER, "Document component rendered flag false: "
            + component.getId());

      return;
    }

    // Get capabilities from agent
    AdfFacesContext afc = AdfFacesContext.getCurrentInstance();
    Agent agent = afc.getAgent();

    int capHeight = -1;
    int capWidth = -1;

    if (agent != null)
    {
      Map capabilities = agent.getCapabilities();

      if (capabilities != null)
      {
        String heightString = (String) capabilities.get("height");
        String widthString = (String) capabilities.get("width");

        // The system properties are read only when the agent supplies a capability map that lacks
        // height or width. With no agent or no map they are never consulted.
        if (heightString == null || widthString == null)
        {
          heightString = System.getProperty("oracle.industrial.deviceHeight");
          widthString = System.getProperty("oracle.industrial.deviceWidth");
        }

        if (heightString != null && widthString != null)
        {
          try
          {
            // If height parses but width does not, capHeight keeps its value while capWidth stays
            // -1, and the fallback below still applies.
            capHeight = Integer.parseInt(heightString);
            capWidth = Integer.parseInt(widthString);
          }
          catch (NumberFormatException nfe)
          {
            if (_LOG.isLoggable(Level.INFO))
              _LOG.log(Level.INFO, "Invalid height and/or width from agent.");
          }
        }
      }

    }

    int height = capHeight;
    int width = capWidth;

    // Either dimension missing or invalid gives a 25 by 25 screen. For example, height 24 with no
    // width becomes 25 by 25, not 24 by 25.
    if (height == -1 || width == -1)
    {
      height = Util.DEFAULT_HEIGHT;
      width = Util.DEFAULT_WIDTH;
    }

    // Stored before any child is encoded so child renderers can read the screen size.
    Util.setScreenHeight(context, height);
    Util.setScreenWidth(context, width);

    CoreDocument doc = (CoreDocument) component;
    String inlineStyle = doc.getInlineStyle();
    // Create the initial style for this document.
    Style defaultStyle = new Style();
    // White on black is the base style that the inline style is parsed against.
    defaultStyle.setProperty(Style.PROPERTY_COLOR, Style.COLOR_WHITE);
    defaultStyle.setProperty(Style.PROPERTY_BACKGROUND_COLOR, Style.COLOR_BLACK);
    Style style = Style.parseStyle(inlineStyle, defaultStyle);

    // If no title, print a non-breaking space in it to fill the box.
    String title = doc.getTitle();
    title = Util.compactWhitespace(title);

    ResponseWriter writer = context.getResponseWriter();
    writer.startElement("html", component);
    // NOTE: for easy viewing in a simple browser, a new line is inserted.
    // This means all browsers must ignore whitespace after <html> for this
    // to work correctly.
    writer.writeText("\n", null);

    // HEAD
    writer.startElement("head", null);

    // LINK the style sheet
    writer.startElement("link", null);
    writer.writeAttribute("rel", "stylesheet", null);
    writer.writeAttribute("type", "text/css", null);
    writer.writeAttribute("href", "telnetdt.css", null);
    writer.endElement("link");

    writer.endElement("head");

    // BODY tag
    writer.startElement("body", null);

    // Reflow Main Table
    writer.startElement("table", null);
    writer.writeAttribute("class", "screen", null);

    Map attrs = component.getAttributes();

    Object hideTitleBarObj = attrs.get(HIDE_TITLE_BAR_ATTR);
    boolean hideTitleBar = false;

    // A non-Boolean value goes through toString, so only the text "true", in any case, hides the
    // title bar. Any other text leaves the bar shown.
    if (hideTitleBarObj != null)
    {
      if (hideTitleBarObj instanceof Boolean)
      {
        hideTitleBar = ((Boolean) hideTitleBarObj).booleanValue();
      }
      else
      {
        String hideTitleBarString = hideTitleBarObj.toString();
        hideTitleBar = Boolean.valueOf(hideTitleBarString).booleanValue();
      }
    }

    // Title Bar
    if (!hideTitleBar)
    {
      writer.startElement("tr", null);
      writer.writeAttribute("class", "screen_header", null);
      // The title row uses the document colours reversed so it stands apart from the body.
      String reverseStyleString = style.getStyleStringReverseColor();

      writer.writeAttribute("style", reverseStyleString, null);

      // Table cell for the title
      writer.startElement("td", null);

      // An empty or null title still writes a non-breaking space so the header cell does not
      // collapse.
      if (title == null || title.length() == 0)
      {
        writer.writeText("\u00A0", null); // &nbsp;
      }
      else
      {
        writer.writeText(title, null);
      }

      writer.endElement("td");

      // End the title bar row
      writer.endElement("tr");
    }

    // Save the style and the width of the client
    // for the children components.
    LayoutProperties layoutProperties = new LayoutProperties();
    // Children start with the full screen width and the document style. The push below and the pop
    // after the children must stay paired.
    layoutProperties.style = style;
    layoutProperties.availableWidth = width;

    // Push layout properties
    Util.pushLayoutProperties(context, layoutProperties);

    // Write the table cell and <td> tag
    writer.startElement("tr", null);
    writer.writeAttribute("class", "screen_body", null);
    writer.startElement("td", null);

    // Recursively render children tags
    // they will build a table for layout of the document
    internalEncodeChildren(context, component);

    // End of this table column
    writer.endElement("td");

    // End of this table row
    writer.endElement("tr");

    // All done w/ layout props, pop them.
    Util.popLayoutProperties(context);

    // End of userlayout table tag
    writer.endElement("table");

    // End of the body tag
    writer.endElement("body");

    // END of the HTML document
    writer.endElement("html");

    if (_LOG.isLoggable(Level.FINER))
      _LOG.log(Level.FINER, "End encoding document component: "
          + component.getId());
  }

  /****************************************************************************************
   * Method to encode children components of the document. Currently all
   * components will take a single row and be stacked vertically. If you have
   * one of those components which supports multiple children components (layout
   * container), then it will lay out its contents itself.
   * 
   * @param context
   * @param component
   * @throws IOException
   ****************************************************************************************/
  public void internalEncodeChildren(FacesContext context, UIComponent component)
    throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    //
    // Create a table for laying out all the components in this document.
    //
    writer.startElement("table", null);

    Iterator iter = component.getChildren().iterator();

    while (iter.hasNext())
    {
      // Write a new row of the table for the layout
      writer.startElement("tr", null);
      writer.startElement("td", null);

      UIComponent child = (UIComponent) iter.next();
      // Each child gets its own row and cell, so children stack vertically.
      super.encodeRecursive(context, child);

      writer.endElement("td");
      writer.endElement("tr");
    }

    writer.endElement("table");
  }

} // end DocumentRenderer
