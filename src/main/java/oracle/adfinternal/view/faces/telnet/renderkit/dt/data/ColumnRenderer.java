/*
 * Renders one table cell for a column. While the table is in its header phase, shown by the shared
 * TableContext, it renders the column's header facet; otherwise it renders the column's children
 * for the row the table has made current. Around the cell it pushes a copied layout frame whose
 * style joins the column's inline style with the enclosing style, and pops it after the cell
 * closes. getPreferredWidth mirrors the same split: it returns the header text length in the
 * header phase, and the summed child widths otherwise.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.data;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.data.CoreColumn;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

/**
 * Renderer for the Column component.
 *
 */
public class ColumnRenderer extends TelnetBasicRenderer
{
  /**
   * All output happens here, because getRendersChildren is true in the base class. It expects
   * TableRenderer to have stored a TableContext first; unlike getPreferredWidth, it does not check
   * for a missing one.
   */
  public void encodeEnd(FacesContext context, UIComponent component)
    throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    ColumnComponentProperties cp = 
        (ColumnComponentProperties)getProperties(context, component);

    LayoutProperties peekLayoutProperties = Util.peekLayoutProperties(context);

    // We will be overriding the current stack frame, so must make a copy
    LayoutProperties currentLayoutProperties = 
      new LayoutProperties(peekLayoutProperties);
    Util.pushLayoutProperties(context, currentLayoutProperties);
    
    // The new style is parsed from the column's inline style together with the style of the frame
    // below, which lives in the copy, so the table's shared frame stays untouched.
    currentLayoutProperties.style = 
       Style.parseStyle(cp.inlineStyle, peekLayoutProperties.style);

    TableContext tContext = Util.getTableContext(context);

    writer.startElement("td", component);
    writer.writeAttribute("style", 
                          currentLayoutProperties.style.getStyleString(), 
                          null);

    // The table sets this flag for its header row and clears it before the data rows, so the same
    // column renders twice with different content.
    if (tContext.isInTableBodyHeaderPhase())
    {
      UIComponent header = ((CoreColumn)component).getHeader();
      if (header != null)
        super.encodeRecursive(context, header);
    }
    else 
    {
      List childList = component.getChildren();

      Iterator children = childList.iterator();

      while( children.hasNext() )
      {
        UIComponent child = (UIComponent)children.next();
        super.encodeRecursive(context, child);
      }
    }

    writer.endElement("td");
    // Pops the frame pushed above, so the next cell starts again from the table's frame.
    Util.popLayoutProperties(context);
  }
  
  /**
   * Builds a fresh properties object on every call. A component that is not a CoreColumn gets a
   * null inline style.
   */
  protected TelnetBasicRenderer.ComponentProperties getProperties(FacesContext context, UIComponent component) {
     ColumnComponentProperties cp = new ColumnComponentProperties();
     if (component instanceof CoreColumn) {
       CoreColumn c  = (CoreColumn) component;
       cp.inlineStyle = c.getInlineStyle();
     }
    return cp;
  }


  class ColumnComponentProperties 
    implements TelnetBasicRenderer.ComponentProperties
  {
    public String inlineStyle = null;
  };

  /**
   * Returns 0 outside a table. In the header phase the width is the header text length, so "Name"
   * gives 4 and a null text gives 0. Otherwise it sums the widths that rendered children report
   * and skips negative sentinels, so children reporting 5, Integer.MIN_VALUE and 3 give 8.
   */
  public int getPreferredWidth(FacesContext context, UIComponent component)
  {
    TableContext tContext = Util.getTableContext(context);

    if (tContext == null)
      return 0;

    if (tContext.isInTableBodyHeaderPhase())
    {
      CoreColumn column = (CoreColumn)component;
      String headerText = column.getHeaderText();
      
      int toReturn = (headerText == null)?0:headerText.length();

      return toReturn;
    }
    else 
    {
      List childList = component.getChildren();
      Iterator children = childList.iterator();

      int toReturn = 0;

      while( children.hasNext() )
      {
        UIComponent child = (UIComponent)children.next();
        if (child.isRendered()) {
          TelnetBasicRenderer renderer = 
            Util.getRendererForComponent(context, child);
        
          if (renderer != null) {
            int childPref = renderer.getPreferredWidth(context, child);
            if (childPref >= 0)
              toReturn += childPref;
          }
        }
      }
      return toReturn;
    }
  }
}
