/*
 * Abstract base for the text-mode renderers: it draws components as styled spans and walks
 * component trees by hand. encodeRecursive renders a subtree through each component's own
 * encodeBegin, children and encodeEnd. The width hooks return Integer.MIN_VALUE to mean "no
 * preference", and subclasses override them to report sizes. renderAccessKey splits a label into
 * spans so that the access-key character is drawn in reverse colors.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt;

import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;

public abstract class TelnetBasicRenderer  extends Renderer
{

  private static final Logger _LOG = Logger.getLogger("oracle.wireless.adft");


  /**
   * Skips null and unrendered components, so a hidden subtree produces no output at all. A
   * component that renders its own children decides for itself what encodeChildren emits.
   * Otherwise each child is encoded recursively here, depth first, before the parent's encodeEnd.
   */
  protected void encodeRecursive(FacesContext context, UIComponent component) throws IOException
  {
    if (component == null)
      return;
    if (!component.isRendered())
        return;
    // renderer encodeBegin
    component.encodeBegin(context);

    boolean rendersChildren = component.getRendersChildren();

    if (rendersChildren) {
      // let renderer decide whether to encodeChildren
      component.encodeChildren(context);
    }
    else {
      // iterate of children and render each one.
      Iterator children = component.getChildren().iterator();
      while (children.hasNext()) {
        UIComponent child = (UIComponent) children.next(); 
        // let's call the renderer for this one.
        encodeRecursive(context, child);
      }
    }
    component.encodeEnd(context);
  }

  /**
   ** We always render our own children
   **/
  public boolean getRendersChildren()
  {
    // Because this returns true and encodeChildren below is empty, the framework's own child pass
    // outputs nothing. A subclass must encode its children itself, as the column and table
    // renderers do in encodeEnd through encodeRecursive.
    return true;
  }

  public void encodeChildren(FacesContext context, UIComponent component) 
    throws IOException {
  }

  /**
   * Integer.MIN_VALUE is the "no preference" sentinel. ColumnRenderer only adds child widths that
   * are zero or more, so a renderer that keeps this default adds nothing to a column's width.
   */
  public int getPreferredWidth(FacesContext context, UIComponent component) {
    return Integer.MIN_VALUE;
  }

  /**
   * Same "no preference" sentinel, used for the label width.
   */
  public int getPreferredLabelWidth(FacesContext context, UIComponent component) {
    return Integer.MIN_VALUE;

  }

  public boolean handlesPanelFormLayout() {
    return false;
  }



  public static class EmptyComponentProperties
    implements ComponentProperties 
  {
  };

  /**
   * Marker type for the value objects that subclasses build in getProperties to carry a
   * component's attributes into encodeEnd.
   */
  public interface ComponentProperties{}



  /**
   * indexOf is case-sensitive and finds only the first occurrence. For example, text "Save" with
   * key 'a' gives index 1, so the output is "S" in the normal style, "a" in the reverse style,
   * then "ve" in the normal style. If the key is not found, the whole text goes in one normal
   * span.
   */
  public static final void renderAccessKey(FacesContext context,
                                           UIComponent component,
                                           String text,char accessKey,
                         Style style) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    int accessKeyIndex = text.indexOf(Character.toString(accessKey));

    if (accessKeyIndex == -1)
    {
      String styleString = style.getStyleString();
      writer.startElement("span", component);
      writer.writeAttribute("style", styleString, null);
      writer.writeText(text, null);
      writer.endElement("span");
    }
    else 
    {
      String styleString = style.getStyleString();
      String reverseStyleString = style.getStyleStringReverseColor();
      
      // The leading span is left out when the key is the first character, so no empty span is
      // written.
      if (accessKeyIndex != 0)
      {
        String firstPart = text.substring(0, accessKeyIndex);
        
        writer.startElement("span", component);
        writer.writeAttribute("style", styleString, null);
        writer.writeText(firstPart, null);
        writer.endElement("span");
      }

      writer.startElement("span", component);
      writer.writeAttribute("style", reverseStyleString, null);
      writer.writeText(Character.toString(accessKey), null);
      writer.endElement("span");
      
      // The trailing span is left out when the key is the last character. For example, "Go" with
      // key 'o' gives index 1, which equals length minus 1, so no span follows.
      if (accessKeyIndex < text.length() -1 )
      {
        String lastPart = text.substring(accessKeyIndex + 1);
        
        writer.startElement("span", component);
        writer.writeAttribute("style", styleString, null);
        writer.writeText(lastPart, null);
        writer.endElement("span");
      }
    }
  }
}
