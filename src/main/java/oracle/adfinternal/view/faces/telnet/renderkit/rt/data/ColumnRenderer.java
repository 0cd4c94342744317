package oracle.adfinternal.view.faces.telnet.renderkit.rt.data;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.data.CoreColumn;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 * Renders a column as a td cell. In the table's header phase the cell holds the column header;
 * otherwise it holds the column's children.
 */
public class ColumnRenderer extends TelnetBasicRenderer
{

  public ColumnRenderer()
  {
    super();
  }

  protected void internalRenderComponent( FacesContext context, 
                                        UIComponent component, 
                                        ComponentProperties currentcp) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();
    
    CoreColumn column = (CoreColumn) component;
   
    
    String id = component.getClientId(context); 
    
    UIComponent header = null;

    TableContext tContext = Util.getTableContext(context);
    
    // Without a TableContext the column is treated as a body cell.
    boolean isHeader = (tContext != null) && tContext.isInTableBodyHeaderPhase();
  
    //Columns in the header are rendered in <td>'s  as well.  
    if (isHeader)
    {    
      ColumnComponentProperties cp = (ColumnComponentProperties) currentcp; 
      
      // Render a <td> to hold the header
      writer.startElement("td", component);
      // Width stays -1 when unset or non-numeric, so the attribute is written only for a positive
      // parsed width. Zero is also omitted.
      if (cp.width > 0)
      {
        writer.writeAttribute("width", new Integer(cp.width), null);
      }
      writer.writeAttribute("id", id, null);
      
      //Delegate rendering of the header to its own renderer via encodeRecursive.
      header = column.getHeader();
      
      // A column without a header still emits an empty td.
      if (header != null)
      {
        super.encodeRecursive(context, header);
      } 
      
      writer.endElement("td");
    }
    else //column is not in the table header
    {
      writer.startElement("td", component);
      writer.writeAttribute("id", id, null);
      
      internalEncodeChildren(context, component);
      
      writer.endElement("td");
    }
    
  }

  /**
   * Checks that the component passed in is actually a column.
   */
  protected boolean isCorrectRenderer(FacesContext context, UIComponent component)
  {
    boolean isColumn = component instanceof CoreColumn;
    return isColumn;
  }

  /**
   * This method is responsible for rendering any child components. Some
   * components may need to override this method to customize or suppress
   * their child components.
   */
  protected void internalEncodeChildren(FacesContext context , UIComponent component)
    throws IOException
  {
    CoreColumn column = (CoreColumn) component;
   
    List children = column.getChildren();
    Iterator childrenIterator = children.iterator();
    while(childrenIterator.hasNext())
    {
        UIComponent next = (UIComponent)childrenIterator.next();
        super.encodeRecursive(context, next);
    }
  }

    
  /**
   * Unlike internalRenderComponent, this writes no td or id; only the header or the children are
   * encoded again.
   */
  protected void internalRenderTrackedChanges( FacesContext context, 
                                               UIComponent component,
                                               ComponentProperties oldcp,
                                               ComponentProperties newcp)
          throws IOException
  {
    
    TableContext tContext = Util.getTableContext(context);
    
    boolean isHeader = (tContext != null) && tContext.isInTableBodyHeaderPhase();
    
    if (isHeader)
    {    
      // Render the header   
      //Delegate rendering of the header to its own renderer via encodeRecursive.
      
      CoreColumn column = (CoreColumn) component;
      
      UIComponent header = column.getHeader();
      
      if (header != null)
      {
        super.encodeRecursive(context, header);
        
      }
      
    }
    else
    {
      //encode the column's children.
      internalEncodeChildren(context, component);
    }
  }
  
  /**
   * Decoding a column does nothing.
   */
  protected void internalDecode(FacesContext context, UIComponent component)
  {

  }

  protected ComponentProperties getProperties(FacesContext context, UIComponent component)
  {
    ColumnComponentProperties cp = new ColumnComponentProperties();

    CoreColumn column = (CoreColumn) component;
    String width = column.getWidth();
    if ((width != null) && (width.length() > 0)) 
    {
        try {
            // For example, "120" gives 120, while "120px" or "50%" throw and leave width at -1.
            cp.width = Integer.parseInt(width);
        } catch (NumberFormatException ex) {
            // Not a number, so no width
        }
    } 

    return cp;
  }

  public class ColumnComponentProperties implements ComponentProperties
  { 
    /**
     * -1 means no usable width was given.
     */
    public int width = -1;
    public ColumnComponentProperties()
    {
    }
  }

}
