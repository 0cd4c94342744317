package oracle.adfinternal.view.faces.telnet.renderkit.dt;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.layout.CorePanelPage;
import oracle.adf.view.faces.component.core.nav.CorePage;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

/****************************************************************************************
 * Class Summary: PageRenderer
 * 
 * This class provides a renderer for the core page and panel page components.
 * The HTML output for this component is a span holding a table with an optional
 * title row.
 * Children components are placed into the cells of the table and have a full row in which
 * to be rendered.
 * 
 ****************************************************************************************/
public class PageRenderer extends TelnetBasicRenderer
{
  /**
   * Writes a span around a table holding an optional title row, then one row per rendered child. A
   * component that is neither CorePage nor CorePanelPage gets no title and a null inline style for
   * parseStyle.
   */
  public void encodeEnd(FacesContext context, UIComponent component)
    throws IOException
  {
    String title = null;
    String inlineStyle = null;

    if(component instanceof CorePage)
    {
      CorePage page = (CorePage)component;
      title = page.getTitle();
      inlineStyle = page.getInlineStyle();
    }
    else if(component instanceof CorePanelPage)
    {
      CorePanelPage page = (CorePanelPage)component;
      title = page.getTitle();
      inlineStyle = page.getInlineStyle();
    }

    // Needs layout properties already pushed by an enclosing renderer. The new instance is built
    // from them and pushed so that style changes made here are popped at the end.
    LayoutProperties prevProperties = Util.peekLayoutProperties(context);
    LayoutProperties layoutProperties = new LayoutProperties(prevProperties);
    Util.pushLayoutProperties(context, layoutProperties);
    layoutProperties.style = Style.parseStyle(inlineStyle, prevProperties.style);

    ResponseWriter writer = context.getResponseWriter();

    writer.startElement("span", component);
    writer.writeAttribute("class", "page", null);
    writer.startElement("table", component);
    writer.writeAttribute("style", layoutProperties.style.getStyleString(), null);

    // A null or empty title writes no title row.
    if(title != null && title.length() > 0)
    {
      writer.startElement("tr", component);
      writer.startElement("td", null);
      writer.writeAttribute("style", layoutProperties.style.getStyleString(), null);
      writer.writeText(title, null);
      writer.endElement("td");
      writer.endElement("tr");
    }

    List childList = component.getChildren();
    Iterator iter = childList.iterator();

    while (iter.hasNext())
    {
      UIComponent child = (UIComponent)iter.next();
      // A child whose rendered flag is false gets no row at all.
      if(child.isRendered())
      {
        writer.startElement("tr", child);
        writer.startElement("td", null);
        super.encodeRecursive(context, child);
        writer.endElement("td");
        writer.endElement("tr");
      }
    }

    writer.endElement("table");
    writer.endElement("span");

    // All done w/ layout props, pop them.
    Util.popLayoutProperties(context);
  }
}
