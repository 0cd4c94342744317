package oracle.adfinternal.view.faces.telnet.renderkit.rt;

import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 * Base renderer for all renderers. Contains common functionality.
 */
public abstract class TelnetBasicRenderer extends Renderer {
  public TelnetBasicRenderer() {
    super();
  }

  //Common static logger.
  private static final Logger _LOG =
    Logger.getLogger("oracle.wireless.adft");

  //common for all component.
  public static interface ComponentProperties {
  }

  //A base implementation for classes that do not keep attributes.
  public static class EmptyComponentProperties implements ComponentProperties {
    public EmptyComponentProperties() {
    }
  }

  /**
   * Holds no state, so one instance is shared by every renderer without attributes.
   */
  public static final ComponentProperties EMPTY_COMPONENT_PROPERTIES =
    new EmptyComponentProperties();
  

  /**
   * Returns true if component id should be included in rendered list.
   * This is true by default, but renderers like PanelVirtualFunctionKeyRenderer
   * override this.
   */
  protected boolean isIdIncludableInRenderedList() {
    return true;
  }


  /**
    * Common decode for all renderers. Validates the arguments and the renderer,
    * then calls internalDecode.
    */
  public void decode(FacesContext context, UIComponent component) {
    // Null arguments fail immediately instead of surfacing later inside a subclass.
    if ((context == null) || (component == null)) {
      throw new NullPointerException("Error during decode.");
    }
    if (_LOG.isLoggable(Level.FINER)) {
      String id = component.getClientId(context);
      _LOG.log(Level.FINER, "Begin decoding component " + id);
    }
    boolean correctRenderer = isCorrectRenderer(context, component);
    // A component of the wrong type is skipped with only a warning, and nothing is decoded.
    if (!correctRenderer) {
      if (_LOG.isLoggable(Level.WARNING)) {
        String id = component.getClientId(context);
        _LOG.log(Level.WARNING,
                 "Incorrect Renderer for component with id " + id);
      }
      return;
    }
    //Call internal decode
    internalDecode(context, component);
    if (_LOG.isLoggable(Level.FINER)) {
      _LOG.log(Level.FINER,
               "Finish decoding output label" + component.getId());
    }
  }

  public void encodeChildren(FacesContext context,
                             UIComponent component) throws IOException {
    //Don't do anything. Children are encoded by the renderers themselves.
  }

  /**
   * Returning true makes the framework call encodeChildren, which does nothing here. Subclasses
   * write their children themselves, which lets them control where the children appear.
   */
  public boolean getRendersChildren() {
    // Return TRUE, so that the renderers do get a chance to implement
    // special rendering.
    return true;
  }

  //Encodes the component and, if it does not render them itself, its children.
  protected void encodeRecursive(FacesContext context,
                                 UIComponent component) throws IOException {
    if (component == null) {
      return;
    }

    // A component that is not rendered is skipped together with its whole subtree.
    if (!component.isRendered()) { // skip invisible components
      return;
    }

    // Encode the beginning of this component
    component.encodeBegin(context);

    // If the component wants to render its children, it is its
    // responsibility to render them recursively. If it does not,
    // upon return from encodeBegin(), call recursively for each child.
    boolean rendersChildren = component.getRendersChildren();
    // Components that render their own children are handed off whole. Otherwise each child is
    // visited here, depth first, in list order.
    if (rendersChildren) {
      component.encodeChildren(context);
    } else {
      Iterator children = component.getChildren().iterator();
      while (children.hasNext()) {
        UIComponent child = (UIComponent) children.next();
        encodeRecursive(context, child);
      }
    }

    // Encode the ending of this component
    component.encodeEnd(context);
  }

  /**
    * Common encodeEnd. Validates the arguments and the renderer. Renders
    * tracked changes or the whole component depending on whether the component
    * was rendered before or not.
    */
  public void encodeEnd(FacesContext context,
                        UIComponent component) throws IOException {
    if ((context == null) || (component == null)) {
      throw new NullPointerException("Error during encodeEnd.");
    }
    String id = component.getClientId(context);

    if (_LOG.isLoggable(Level.FINER)) {
      _LOG.log(Level.FINER,
               "Start encoding component with id " + id);
    }
    boolean correctRenderer = isCorrectRenderer(context, component);
    if (!correctRenderer) {
      if (_LOG.isLoggable(Level.WARNING)) {
        _LOG.log(Level.WARNING,
                 "Incorrect Renderer for component with id " + id);
      }
      return;
    }
    boolean rendered = component.isRendered();
    if (!rendered) {
      return;
    }
    // The properties are read once, so the same snapshot is rendered or diffed and then stored
    // below.
    ComponentProperties newcp = getProperties(context, component);
    boolean requiresPUR = Util.getRequiresPUR(context);
    // When requiresPUR is set, output is written against the properties stored from the previous
    // render, by client id.
    if (requiresPUR) {
      boolean shouldAddId = isIdIncludableInRenderedList();
      // The id is recorded before anything is written, even when only changes follow.
      if (shouldAddId)
        Util.addIdToRenderedList(context, id);
      ComponentProperties oldcp =
        (ComponentProperties)Util.getOldComponentPURProperties(context, id);
      
      // Stored properties mean this id was rendered last time, so only the differing attributes
      // are written.
      boolean wasRendered = (oldcp != null);
      if (wasRendered) {

        internalRenderTrackedChanges(context, component, oldcp, newcp);
      } else {
        //An element with this ID was not in the tree last time around.
        boolean inNewElem = Util.isInPURNewElement(context);
        
        //Already inside a "newElement" written for an ancestor,
        //so the component is rendered directly.
        if (inNewElem) {          
          // A newElement wrapper is already open for an ancestor. Writing another one here would
          // nest wrappers, so the component is rendered directly inside it.
          internalRenderComponent(context, component, newcp);
        } else {
          //Write out the new component.
          Util.setPURNewElementFlag(context, true);

          ResponseWriter writer = context.getResponseWriter();
          writer.startElement("newElement", null);

          //the parent under which the new element is inserted.
          String parentID = Util.getParentId(context, component);
          // The parent id tells the receiver where to insert the new element.
          writer.writeAttribute("parent", parentID, null);

          //write out the actual component
          internalRenderComponent(context, component, newcp);
          writer.endElement("newElement");
          // Cleared only after the wrapper is closed, so every descendant encoded inside it sees
          // the flag set.
          Util.setPURNewElementFlag(context, false);
        }

      }

    } else {
      //must just render the new XML
      internalRenderComponent(context, component, newcp);
    }

    // Stored on every path, including a full render, so that the next render can compare against
    // it.
    Util.setCurrentComponentPURProperties(context, id, newcp);

    if (_LOG.isLoggable(Level.FINER)) {
      _LOG.log(Level.FINER,
               "Finished encoding component with id " + id);
    }
  }

  //get the component properties to be preserved. 
  protected abstract ComponentProperties getProperties(FacesContext context,
                                                       UIComponent component);

  // render the tracked changes for incremental page updates.
  protected abstract void internalRenderTrackedChanges(FacesContext context,
                                                       UIComponent component,
                                                       ComponentProperties oldcp, ComponentProperties newcp) throws IOException;

  // render the property set.
  protected abstract void internalRenderComponent(FacesContext context,
                                                  UIComponent component,
                                                  ComponentProperties currentcp) throws IOException;

  //internal decode operation needed from the subclasses.
  protected abstract void internalDecode(FacesContext context,
                                         UIComponent component);
    
  //internal function to validate if the component is right renderer for the renderer.
  protected abstract boolean isCorrectRenderer(FacesContext context,
                                               UIComponent component);
}
