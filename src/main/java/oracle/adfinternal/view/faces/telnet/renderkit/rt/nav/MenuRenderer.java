/*
 * Renders menu tabs, menu bars and menu lists as pure containers that write no markup of their
 * own. Rendering hands straight off to the group base class to encode the children, so the item
 * renderers run inside the menu. Decoding, tracked changes and properties are all empty.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.nav;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import oracle.adf.view.faces.component.core.nav.CoreMenuBar;
import oracle.adf.view.faces.component.core.nav.CoreMenuList;
import oracle.adf.view.faces.component.core.nav.CoreMenuTabs;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicGroupRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;

public class MenuRenderer extends TelnetBasicGroupRenderer {
  /**
   * Answers false because the menu writes no element of its own.
   */
  @Override
  protected boolean isIdIncludableInRenderedList() {
    return false;
  }

  /**
   * A menu queues no events; any activation is decoded by its items.
   */
  @Override
  protected void internalDecode(FacesContext context, UIComponent component) {
  }


  @Override
  protected void internalRenderComponent(FacesContext context,
                                         UIComponent component, ComponentProperties propertyBag) throws IOException {
    // Only the children produce output; the menu adds nothing before or after them.
    super.internalEncodeChildren(context, component);
  }

  @Override
  protected void internalRenderTrackedChanges(FacesContext context,
                                              UIComponent component, ComponentProperties oldPropertyBag,
                                              ComponentProperties newPropertyBag) throws IOException {
  }

  @Override
  protected boolean isCorrectRenderer(FacesContext context, UIComponent component) {
      // Accepts any of the three menu component types and no others.
      boolean toReturn =  component instanceof CoreMenuTabs 
                          || component instanceof CoreMenuBar
                          || component instanceof CoreMenuList;
      return toReturn;
  }

  @Override
  protected TelnetBasicRenderer.ComponentProperties getProperties(FacesContext context, UIComponent component) {
    // This is the shared empty bag, which is why tracked-change rendering has nothing to compare.
    return TelnetBasicRenderer.EMPTY_COMPONENT_PROPERTIES;
  }
}
