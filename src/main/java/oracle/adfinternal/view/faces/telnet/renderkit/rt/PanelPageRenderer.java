/*
 * Renders a page panel as a "panel" element whose attributes are the inline style and the title,
 * followed by a "menu" element, then the child components. Up to three menu facets are drilled
 * down one level at a time through a MenuContext. That context is registered on the FacesContext,
 * read back after each menu is encoded, written out as nested menuItem elements, and then cleared.
 * When the base renderer finds earlier properties for this id, internalRenderTrackedChanges takes
 * the place of the full render. It emits only the inline style and title that changed, then the
 * children.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.layout.CorePanelPage;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 * Renderer for panelPage component. It could have menu and sub menu and also could have title.
 */
public class PanelPageRenderer extends TelnetBasicGroupRenderer {


  /**
   * Writes the full element in a fixed order: panel attributes, then the menus encoded into the
   * shared MenuContext, then the serialized menu tree, then the children, then the closing tag.
   */
  protected void internalRenderComponent(FacesContext context, UIComponent component,
                                         ComponentProperties currentcp) throws IOException {
    ResponseWriter writer = context.getResponseWriter();
    String id = component.getClientId(context);
    writer.startElement("panel", component);
    writer.writeAttribute("id", id, null);

    // The cast holds because getProperties below always returns a PanelPageComponentProperties;
    // the title goes out under the attribute name "text".
    PanelPageComponentProperties cp = (PanelPageComponentProperties) currentcp;
    if (cp.inlineStyle != null)
      writer.writeAttribute("inlineStyle", cp.inlineStyle, null);
    if (cp.title != null)
      writer.writeAttribute("text", cp.title, null);
   
    //Drill down and get selected menu items up to three levels, and render.
    CorePanelPage panelPage = (CorePanelPage) component;
    UIComponent menu1 = panelPage.getMenu1();
    if(menu1 != null)
    {
      //first we pass the first menu and build its tree        
      MenuContext menuContext = new MenuContext();
      // The context is registered before menu1 is encoded so that it can be reached through
      // Util.getMenuContext during that encoding; the first selected item is then read back from
      // the same instance.
      Util.setMenuContext(context, menuContext);
      super.encodeRecursive(context, menu1);
              
      //do we have a first selected element?
      MenuContext.MenuItem firstSelected = 
        menuContext.getFirstSelectedOnCurrent();
            
      // Each deeper menu is encoded only when the level above has a selected item, which becomes
      // the current item first. For example, with nothing selected in menu1, menu2 and menu3 are
      // never encoded.
      if (firstSelected != null)
      {
        //lets go traverse the next menu
        menuContext.setItemAsCurrent(firstSelected);
              
        UIComponent menu2 = panelPage.getMenu2();
        if (menu2 != null)
        {
          super.encodeRecursive(context, menu2);
                  
          //do we have a first selected element?
          firstSelected = 
            menuContext.getFirstSelectedOnCurrent();
                  
          if (firstSelected != null)
          {
                    
            menuContext.setItemAsCurrent(firstSelected);          
                    
            UIComponent menu3 = panelPage.getMenu3();
            if (menu3 != null)
            {
              super.encodeRecursive(context, menu3);
            }
          }
        }
      }
    }
    
    // The menu tree is written before the context is cleared, because writeMenu reads it back from
    // the FacesContext; clearing it keeps the children rendered next from seeing it.
    writeMenu(context, component);
    Util.setMenuContext(context, null);
    
    // Children follow the menu element inside the same panel element.
    super.internalEncodeChildren(context, component);
    
    writer.endElement("panel");
  }


  // Writes the accumulated menu info into xml
  private void writeMenu(FacesContext context, UIComponent component) throws IOException {
    MenuContext menuContext = Util.getMenuContext(context);
    if (menuContext == null)
      return;
    ResponseWriter writer = context.getResponseWriter();

    // The menu element gets its own id derived from the panel's client id.
    String menuId = getMenuId(context, component);
    writer.startElement("menu", null);
    writer.writeAttribute("id", menuId, null);
    List items = menuContext.getItems();
    if (items != null) {
      Iterator itemsIterator = items.iterator();
      while (itemsIterator.hasNext()) {
        MenuContext.MenuItem item = (MenuContext.MenuItem) itemsIterator.next();
        writeMenuItem(context, item);
      }
    }
    writer.endElement("menu");
  }


  // Writes all menu info pertain to one menu item, and its children.
  // Recursive call for its children.
  private void writeMenuItem(FacesContext context, MenuContext.MenuItem item) throws IOException {
    // Each item writes its id, its text and, only when selected, selected="true", then recurses so
    // that the children nest inside the item's element.
    if (item == null)
      return;
    ResponseWriter writer = context.getResponseWriter();
    writer.startElement("menuItem", null);
    writer.writeAttribute("id", item.getId(), null);
    writer.writeAttribute("text", item.getText(), null);
    if (item.isSelected())
      writer.writeAttribute("selected", "true", null);
    if (item.hasChildren()) {
      List children = item.getChildren();
      Iterator childIterator = children.iterator();
      while (childIterator.hasNext()) {
        MenuContext.MenuItem child = (MenuContext.MenuItem) childIterator.next();
        writeMenuItem(context, child);
      }
    }
    writer.endElement("menuItem");
  }


  // get the menu id corresponding to the parent panelPage component
  private String getMenuId(FacesContext context, UIComponent component) {
    String id = component.getClientId(context);
    // For example, a panel with client id "page1" gets the menu id "page1__menu".
    return id + MENU_SUFFIX;
  }


  protected boolean isCorrectRenderer(FacesContext context, UIComponent component) {
    boolean isCorrect = component instanceof CorePanelPage;
    return isCorrect;
  }


  protected void internalDecode(FacesContext context, UIComponent component) {
    // not used.
  }


  /**
   * A component that is not a CorePanelPage gets an object with both fields null, so no style or
   * text attribute is written for it.
   */
  protected ComponentProperties getProperties(FacesContext context, UIComponent component) {
    PanelPageComponentProperties cp = new PanelPageComponentProperties();
    if (component instanceof CorePanelPage) {
      CorePanelPage c = (CorePanelPage) component;
      cp.inlineStyle = c.getInlineStyle();
      cp.title = c.getTitle();
    }
    return cp;
  }


  /**
   * Only inlineStyle and text are compared, and Util writes each one only if it changed. Menus are
   * not encoded or written again on this path; only the children are.
   */
  protected void internalRenderTrackedChanges(FacesContext context, UIComponent component,
                                              ComponentProperties ocp, ComponentProperties ncp) throws IOException {
    ResponseWriter writer = context.getResponseWriter();
    String id = component.getClientId(context);

    PanelPageComponentProperties oldcp = (PanelPageComponentProperties) ocp;
    PanelPageComponentProperties newcp = (PanelPageComponentProperties) ncp;

    Util.writeTrackedChangeStringIfChanged(writer, id, "inlineStyle", oldcp.inlineStyle, newcp.inlineStyle);
    Util.writeTrackedChangeStringIfChanged(writer, id, "text", oldcp.title, newcp.title);

    super.internalEncodeChildren(context, component);
  }


  /**
   * Stores the values compared between renders; both default to null, which means the attribute is
   * omitted.
   */
  class PanelPageComponentProperties implements ComponentProperties {
    public String inlineStyle = null;
    public String title = null;
  }


  private final static String MENU_SUFFIX = "__menu";
}
