package oracle.adfinternal.view.faces.telnet.renderkit.rt;

import java.io.IOException;
import java.util.Iterator;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Base renderer for components that hold other components: they write
 * their own element and encode their children inside it.
 */
public abstract class TelnetBasicGroupRenderer extends TelnetBasicRenderer
{
  /**
   * Encodes each child of the component, in order, with encodeRecursive.
   */
  protected void internalEncodeChildren(FacesContext context,
                                        UIComponent component) throws IOException
  {
    Iterator children = component.getChildren().iterator();
    while (children.hasNext())
    {
      encodeRecursive(context, (UIComponent) children.next());
    }
  }
}
