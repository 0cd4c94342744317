package oracle.adfinternal.view.faces.telnet.renderkit.rt.data;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.data.CoreTableSelectMany;
import oracle.adf.view.faces.component.core.data.CoreTableSelectOne;
import oracle.adf.view.faces.component.core.nav.CoreCommandButton;
import oracle.adf.view.faces.component.core.output.CoreOutputText;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 * Renderer for the table select command components
 */
public class TableSelectRenderer extends TelnetBasicRenderer
{
  private static final Logger _LOG = Logger.getLogger("oracle.wireless.adft");

  /**
   * Writes a tselect element carrying the select type, an optional output element for the text,
   * and then only the text and button children. The output is written whenever text is non-null,
   * including an empty string.
   */
  protected void internalRenderComponent(
    FacesContext      context, 
    UIComponent       component, 
    ComponentProperties currentcp)
  throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    String id = component.getClientId(context);

    writer.startElement("tselect", component);
    writer.writeAttribute("id", id, null);

    TableSelectComponentProperties cp = 
      (TableSelectComponentProperties)currentcp;

    // Write out the type of select this represents
    writer.writeAttribute("selectType", cp.type, null);

    // If we have a text value, write it out as an output element
    if (cp.text != null)
    {
      // The text element's id is derived from the component id so that later tracked changes
      // address the same element.
      String textId = getTextId(id);
      writeTextOutput(writer, textId, cp.text);
    }

    internalEncodeChildren(context, component);

    writer.endElement("tselect");
  }

  protected boolean isCorrectRenderer(
    FacesContext context, 
    UIComponent  component)
  {
    boolean isSelectMany = component instanceof CoreTableSelectMany;
    boolean isSelectOne = component instanceof CoreTableSelectOne;
    return (isSelectMany || isSelectOne);
  }

  protected void internalDecode(
    FacesContext context,
    UIComponent  component)
  {
        // Nothing to decode here
  }

  protected void internalEncodeChildren(
    FacesContext context,
    UIComponent  component)
  throws IOException
  {
    // Only render the children that are text or command buttons.
    // Browse through the children, rendering the ones that
    // need rendering
    List children = component.getChildren();
    Iterator childrenIterator = children.iterator();
    while (childrenIterator.hasNext())
    {
      Object next = childrenIterator.next();
      // Children of any other type are skipped silently, both on first render and on
      // tracked-change passes.
      if ((next instanceof CoreOutputText) || 
           (next instanceof CoreCommandButton))
      {
        super.encodeRecursive(context, (UIComponent)next);
      }
    }
  }

  protected void writeTextOutput(
    ResponseWriter writer,
    String         textId,
    String         text)
  throws IOException
  {
    writer.startElement("output", null);
    writer.writeAttribute("id", textId, null);
    writer.writeAttribute("value", text, null);
    writer.endElement("output");
  }

  protected String getTextId(
   String id)
  {
    // For a client id "f:sel" this returns "f:sel__text".
    return (new StringBuffer()).append(id).append("__text").toString();
  }

  protected void internalRenderTrackedChanges(
    FacesContext    context, 
    UIComponent    component, 
    ComponentProperties ocp,
    ComponentProperties ncp)
  throws IOException
  {
    TableSelectComponentProperties oldcp = (TableSelectComponentProperties)ocp;
    TableSelectComponentProperties newcp = (TableSelectComponentProperties)ncp;

    // Null new text writes nothing for the text element; an element already on the client is left
    // as it was.
    if (newcp.text != null)
    {
      String id = component.getClientId(context);
      String textId = getTextId(id);

      // Remember who we rendered
      Util.addIdToRenderedList(context, textId);

      ResponseWriter writer = context.getResponseWriter();
  
      if (oldcp.text == null)
      {
        // We're adding an inner text element where there was none before 
        Util.setPURNewElementFlag(context, true);

        writer.startElement("newElement", null);
        // parent names the tselect id, which places the new output element inside it.
        writer.writeAttribute("parent", id, null);
        writeTextOutput(writer, textId, newcp.text);
        writer.endElement("newElement");

        Util.setPURNewElementFlag(context, false);
      }
      else
      {
        // Write out the change
        Util.writeTrackedChangeStringIfChanged(writer, 
                                               textId, 
                                               "value", 
                                               oldcp.text, 
                                               newcp.text);
      }
    }

    // Now render any text inside the component
    internalEncodeChildren(context, component);
  }

  protected ComponentProperties getProperties(
    FacesContext context,
    UIComponent  component)
  {
    TableSelectComponentProperties cp = 
      new TableSelectComponentProperties();

    // If it's a select many, we've got a text attribute.  Otherwise
    // it must be a select one, and we've got one of them as well.
    if (component instanceof CoreTableSelectMany)
    {
      cp.type = "selectMany";
      cp.text = ((CoreTableSelectMany)component).getText();
    }
    else
    {
      cp.type = "selectOne";
      cp.text = ((CoreTableSelectOne)component).getText();
    }

    return cp;
  }

  /**
   * Snapshot built by getProperties and compared between the previous and current render.
   */
  public class TableSelectComponentProperties 
    implements ComponentProperties
  {
    public String type = null;
    public String text = null;
  }
}
