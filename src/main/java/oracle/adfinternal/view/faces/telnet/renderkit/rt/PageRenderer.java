package oracle.adfinternal.view.faces.telnet.renderkit.rt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.nav.CoreCommandMenuItem;
import oracle.adf.view.faces.component.core.nav.CorePage;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 * Translates a <code>CorePage</code> into a <code>panel</code> TML element.
 */
public class PageRenderer
  extends TelnetBasicGroupRenderer
{
  /**
   * With a client id "form:page", the menu id becomes "form:page__menu".
   */
  private static final String MENU_SUFFIX = "__menu";
  
  protected void internalRenderComponent(FacesContext context,
                                     UIComponent component,
                                     ComponentProperties currentcp)
    throws IOException
  {    
    ResponseWriter writer = context.getResponseWriter();
    
    String id = component.getClientId(context);
    writer.startElement("panel" , component);
    writer.writeAttribute("id", id, null);
    
    // Relies on getProperties having built a PageComponentProperties for this component.
    PageComponentProperties cp = (PageComponentProperties)currentcp;

    if(cp.inlineStyle != null)
    {
      writer.writeAttribute("inlineStyle", cp.inlineStyle, null);
    }
    
    if(cp.title != null)
    {
      writer.writeAttribute("text", cp.title, null);
    }
    
    // a node stamp of type CoreCommandMenuItem means that this page
    // renders a menu built from its rows
    CorePage page = (CorePage)component;
    UIComponent nodeStamp = page.getNodeStamp();
    // The menu is written inside the panel, ahead of the page's other children.
    if(nodeStamp != null && nodeStamp instanceof CoreCommandMenuItem)
    {
      renderMenuItems(context, page, (CoreCommandMenuItem)nodeStamp);
    }
    
    super.internalEncodeChildren(context, component);

    writer.endElement("panel");
  }
  
  /**
   * Return the id for the menu for the given component.
   */
  private String getMenuId(FacesContext context, UIComponent component)
  {
    String id = component.getClientId(context);
    return (new StringBuffer()).append(id).append(MENU_SUFFIX).toString();
  }
  
  private void renderMenuItems(FacesContext context, CorePage page, CoreCommandMenuItem nodeStamp)
    throws IOException
  {
    // The current row key is restored at the end, so rendering the menu leaves the page's row
    // currency as it found it.
    Object path = page.getRowKey();
    
    // the menu follows the path from the top of the tree down to the
    // focus row key; every node on that path is treated as an ancestor.
    // "getAllAncestorContainerRowKeys" does not include the focus row key
    // itself, so it is added to the path below
    Object focusRowKey = page.getFocusRowKey();
    List focusPath = page.getAllAncestorContainerRowKeys(focusRowKey);
    // Copied so that adding the focus key does not change the list the page returned.
    focusPath = new ArrayList(focusPath);
    // because the focusRowKey itself is not an "ancestor", add it to the list
    focusPath.add(focusRowKey);
    
    // With a null focus key and no ancestors, the path is [null]: the row key is left alone and no
    // item is marked on the path.
    Object firstKey = focusPath.get(0);
    if(firstKey != null)
    {
      page.setRowKey(firstKey);
    }
    
    MenuContext menuContext = new MenuContext();
    // Encoding the node stamp is expected to add an item to this context, which is read back
    // through getLastItem; it is cleared once the menu is written.
    Util.setMenuContext(context, menuContext);
    
    updateMenuContext(context, page, nodeStamp, focusPath, 0);
    
    writeMenu(context, page);
    
    Util.setMenuContext(context, null);
    
    page.setRowKey(path);
  }
  
  private void updateMenuContext(FacesContext context, 
                               CorePage page, 
                               CoreCommandMenuItem nodeStamp,
                               List focusPath,
                               int depth)
    throws IOException
  {
    MenuContext menuContext = Util.getMenuContext(context);
    
    // determine if this depth is on the focus path and get the current item
    Object currentKey = null;
    // Depths below the end of the focus path have no key to match, so their rows are listed but
    // never expanded or selected.
    if(depth < focusPath.size())
    {
      currentKey = focusPath.get(depth);
    }
    
    int index = 0;
    boolean done = false;
    while(!done)
    {
      // Rows are visited from index 0 until isRowAvailable turns false; at least one set attempt
      // is made even for an empty level.
      page.setRowIndex(index);
      
      boolean available = page.isRowAvailable(); 
      if(!available)
      {
        done = true;
      }
      else
      {
        // first, add a new item to the menu by encoding the node stamp
        super.encodeRecursive(context, nodeStamp);
        MenuContext.MenuItem justAdded = menuContext.getLastItem(); 
        if(justAdded != null)
        {
          Object itemKey = page.getRowKey();
 
          // now, determine if this node is "on the path" of the focus row key
          if(currentKey != null && itemKey != null && itemKey.equals(currentKey))
          {
            // the next entry on the focus path is at the next depth
            int nextDepth = depth + 1;
            
            // this node is "on the path", check if this is the end of the focus path,
            // if it is then this is the "selected" item, since focus is ON this node
            boolean moreOnPath = nextDepth < focusPath.size() && 
                                 focusPath.get(nextDepth) != null;
            if(!moreOnPath)
            {
              justAdded.setSelected(true);
            }

            // now that this node has been identified as "on the path",
            // check if it has any children
            boolean isContainer = page.isContainer();
            // Only on-path containers are expanded; off-path rows appear as leaves even if they
            // have children.
            if(isContainer)
            {
              // ok, now that this node is "on the path" and has children,
              // i set it as the "current" item to gather up the children
              menuContext.setItemAsCurrent(justAdded);
              
              // enter the container, remember to exit when done with the children
              page.enterContainer();
              
              // everything is done for the current item,
              // now check the children
              updateMenuContext(context, page, nodeStamp, focusPath, nextDepth);
              
              page.exitContainer();
              
              // now that the children have been added, "pop" this item 
              // off the stack,
              menuContext.popItemFromCurrent();
            }
          }
        }        
      }
      ++index;
    }    
  }
  
  private void writeMenu(FacesContext context, UIComponent component)
    throws IOException
  {
    MenuContext menuContext = Util.getMenuContext(context);
    if(menuContext == null)
    {
      return;
    }
    
    ResponseWriter writer = context.getResponseWriter();
    
    String menuId = getMenuId(context, component);
    
    // write the start of the menu
    writer.startElement("menu", null);

    // write out the id of the menu
    writer.writeAttribute("id", menuId, null);

    // write out each item in the menu ...
    List items = menuContext.getItems();
    if(items != null)
    {
      Iterator itemsIterator = items.iterator();
      while(itemsIterator.hasNext())
      {
        MenuContext.MenuItem item = (MenuContext.MenuItem)itemsIterator.next();
        
        writeMenuItem(context, item);
      } 
    }
    
    // write the end of the menu
    writer.endElement("menu");
  } 

  /**
   * Writes depth-first, nesting each child's menuItem element inside its parent's.
   */
  private void writeMenuItem(FacesContext context, MenuContext.MenuItem item)
    throws IOException
  {
    if(item == null)
    {
      return;
    }

    ResponseWriter writer = context.getResponseWriter();
    
    // write the start of the item
    writer.startElement("menuItem", null);
    
    // write out the id of the item
    writer.writeAttribute("id", item.getId(), null);
    
    // write out the text of the item
    writer.writeAttribute("text", item.getText(), null);
    
    // mark the item that the focus path ends on as selected
    if(item.isSelected())
    {
      writer.writeAttribute("selected", "true", null);
    }
    
    // write out the children
    if(item.hasChildren())
    {
      List children = item.getChildren();
      
      Iterator childIterator = children.iterator();
      while(childIterator.hasNext())
      {
        MenuContext.MenuItem child = (MenuContext.MenuItem)childIterator.next();
        
        writeMenuItem(context, child);
      }
    }
    
    // write the end of the item
    writer.endElement("menuItem");
  }

  protected boolean isCorrectRenderer(FacesContext context,
                                      UIComponent component)
  {
    boolean isCorrect = (component instanceof CorePage);
    return isCorrect;
  }
  
  protected void internalDecode(FacesContext context, UIComponent component)
  {
    // The page component has no properties to set
  }


  protected ComponentProperties getProperties(FacesContext context,
                                              UIComponent component)
  {
    // For a component that is not a CorePage, both fields stay null.
    PageComponentProperties cp = new PageComponentProperties();
    if (component instanceof CorePage)
    {
      CorePage c = (CorePage)component;
      cp.inlineStyle = c.getInlineStyle();
      cp.title = c.getTitle();
    }
    return cp;
  }

  protected void internalRenderTrackedChanges(FacesContext context,
                                     UIComponent component,
                                     ComponentProperties ocp,
                                     ComponentProperties ncp)
    throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();
    
    String id = component.getClientId(context);
    PageComponentProperties oldcp = (PageComponentProperties) ocp;
    PageComponentProperties newcp = (PageComponentProperties) ncp;
    
    // Only the page's own style and title are sent as changes; the menu is not re-sent in a
    // tracked-change pass.
    Util.writeTrackedChangeStringIfChanged(writer, id, "inlineStyle", oldcp.inlineStyle, newcp.inlineStyle);
    Util.writeTrackedChangeStringIfChanged(writer, id, "text",        oldcp.title,       newcp.title);
    
    super.internalEncodeChildren(context, component);
  }

  class PageComponentProperties implements ComponentProperties
  {
    public String inlineStyle = null;
    public String title = null;
  }
}
