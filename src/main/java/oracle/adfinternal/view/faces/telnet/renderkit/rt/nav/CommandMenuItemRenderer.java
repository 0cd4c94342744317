/*
 * Collects a command menu item's data for its menu instead of writing any markup. During rendering
 * it reads the item's client id, text and selected flag and adds them as a MenuContext.MenuItem to
 * the MenuContext returned by Util. During decoding it queues a pending dialog return event for
 * the item or, failing that, an ActionEvent when the request names this item. Its property bag is
 * always empty and tracked changes write nothing.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.nav;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.view.faces.component.core.nav.CoreCommandMenuItem;
import oracle.adf.view.faces.context.AdfFacesContext;
import oracle.adf.view.faces.context.DialogService;
import oracle.adf.view.faces.event.ReturnEvent;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.MenuContext;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 * commandMenuItem/plusMenu renderer.  This just collects information not actually rendering anything.  The
 * information collected will be used by it's parent tag (plusMenu)
 *
 */
public class CommandMenuItemRenderer extends TelnetBasicRenderer {
  /**
   * Answers false for every menu item, since rendering an item writes no element of its own to the
   * response.
   */
  @Override
  protected boolean isIdIncludableInRenderedList() {
    return false;
  }

  /**
   * Example: a request with actionType "activate" and actionValue "form1:item2" queues an
   * ActionEvent only on the item whose client id is "form1:item2"; every other item ignores it.
   */
  @Override
  protected void internalDecode(FacesContext context, UIComponent component) {
    Map requestParameterMap = context.getExternalContext().getRequestParameterMap();
    boolean wasReturnEvent = false;
    AdfFacesContext afContext = AdfFacesContext.getCurrentInstance();
    // The dialog service can be null, in which case only the action path below runs.
    DialogService dialogService = afContext.getDialogService();

    if (dialogService != null) {
      ReturnEvent returnEvent = dialogService.getReturnEvent(component);

      if (returnEvent != null) {
        // if there's a return event from the dialog, queue it up
        component.queueEvent(returnEvent);

        // prevent any action events for this cycle
        wasReturnEvent = true;
      }
    }
    // At most one event is queued per decode: a dialog return takes precedence over any activation
    // in the same request.
    if (!wasReturnEvent) {
      // If there was no dialog return event, then look for an actionEvent
      String actionType = (String)requestParameterMap.get("actionType");

      if ("activate".equals(actionType)) {
        String id = component.getClientId(context);
        String actionValue = (String)requestParameterMap.get("actionValue");

        // The null check covers requests that carry an actionType but no actionValue.
        if ((actionValue != null) && actionValue.equals(id)) {          
          component.queueEvent(new ActionEvent(component));
        }
      }
    }
  }

  /**
   * When Util finds no MenuContext, the item is neither recorded nor written, so it does not
   * appear at all.
   */
  @Override
  protected void internalRenderComponent(FacesContext context,
                                         UIComponent component, ComponentProperties propertyBag) throws IOException {
    
    MenuContext menuContext = Util.getMenuContext(context);

    if(menuContext != null){
        // The cast relies on isCorrectRenderer admitting only CoreCommandMenuItem components.
        CoreCommandMenuItem c = (CoreCommandMenuItem)component;
        final String id = c.getClientId(context);
        final String text = c.getText();
        final boolean selected = c.isSelected();
        
        // The client id is recorded so that the value later sent back as actionValue can match the
        // comparison in internalDecode.
        MenuContext.MenuItem item = new MenuContext.MenuItem(id, text);
        item.setSelected(selected);
        menuContext.addItem(item);
    }

  }

  /**
   * Nothing is written here, because the empty property bag gives nothing to compare.
   */
  @Override
  protected void internalRenderTrackedChanges(FacesContext context,
                                              UIComponent component, ComponentProperties oldPropertyBag,
                                              ComponentProperties newPropertyBag) throws IOException {
  }

  /**
   * Rendering reads the component directly, so no properties need to be captured.
   */
  @Override
  protected ComponentProperties getProperties(FacesContext context, UIComponent component) {
            return EMPTY_COMPONENT_PROPERTIES;
        }

    @Override
    protected boolean isCorrectRenderer(FacesContext context, UIComponent component) {
        return component instanceof CoreCommandMenuItem;
    }
}
