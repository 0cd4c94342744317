/*
 * Renders a table-selection component, single or multiple, for the telnet render kit as a div that
 * holds optional text followed by the component's children. encodeEnd reads the component's
 * attributes through getProperties and pushes a new LayoutProperties whose style is the inline
 * style parsed over the enclosing one. It renders every child through encodeRecursive while that
 * entry is in place, then pops it. getPreferredWidth sizes the same content: the text plus one
 * separator column, plus the preferred widths of the rendered children.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.data;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.data.CoreTableSelectMany;
import oracle.adf.view.faces.component.core.data.CoreTableSelectOne;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

public class TableSelectRenderer extends TelnetBasicRenderer
{
   public void encodeEnd(FacesContext context, UIComponent component) throws IOException
   {
    ResponseWriter writer = context.getResponseWriter();
    // The cast holds because getProperties always returns a TableSelectComponentProperties. For a
    // component that is neither select type, both fields stay null, so no text is written and the
    // inherited style is used unchanged.
    TableSelectComponentProperties cp=(TableSelectComponentProperties) getProperties(context, component);

    LayoutProperties layoutProps= Util.peekLayoutProperties(context);
    LayoutProperties currentLayoutProps = new LayoutProperties(layoutProps);
    // Pushed before the children render so that any child peeking at the layout properties sees
    // this component's merged style; the pop after the closing div must balance this push.
    Util.pushLayoutProperties(context,currentLayoutProps);

    currentLayoutProps.style=Style.parseStyle(cp.inlineStyle,layoutProps.style);

    writer.startElement("div",component);
    writer.writeAttribute("style",currentLayoutProps.style.getStyleString(),null);
    if (cp.text != null) {
        // The trailing space separates the text from the first child; it is the extra column
        // counted as +1 in getPreferredWidth.
        String toUse=cp.text+" ";
        writer.writeText(toUse,null);
    }

    //*** render all the kids
    List /* <UIComponent> */ childList= component.getChildren();
    for (Iterator children=childList.iterator();
        children.hasNext();)
    {
        UIComponent child=(UIComponent) children.next();
        //*** allow each child to render
        super.encodeRecursive(context,child);
    }
    writer.endElement("div");
    Util.popLayoutProperties(context);
   }

    protected ComponentProperties getProperties(FacesContext context, UIComponent component) {
        TableSelectComponentProperties cp=new TableSelectComponentProperties();
        // Both branches read the same two attributes; only the component class differs.
        if (component instanceof CoreTableSelectOne) {
            CoreTableSelectOne c=(CoreTableSelectOne) component;
            cp.inlineStyle=c.getInlineStyle();
            cp.text=c.getText();
            cp.text=Util.compactWhitespace(cp.text);
        } else if (component instanceof CoreTableSelectMany) {
            CoreTableSelectMany c=(CoreTableSelectMany) component;
            cp.inlineStyle=c.getInlineStyle();
            cp.text=c.getText();
            cp.text=Util.compactWhitespace(cp.text);
        }
        return cp;
    }

   class TableSelectComponentProperties implements ComponentProperties {
     public String inlineStyle=null;
     public String text;
  }

    public int getPreferredWidth(FacesContext context, UIComponent component) {
        int toReturn=0;
        TableSelectComponentProperties cp=(TableSelectComponentProperties) getProperties(context, component);
        // Example: text "Select" gives 6+1=7; rendered children preferring 3 and 5 columns bring
        // the total to 15.
        if (cp.text!=null) toReturn+=cp.text.length()+1;

        //*** add the preferred widths of all rendered kids
        List /* <UIComponent> */ childList= component.getChildren();
        for (Iterator children=childList.iterator();
        children.hasNext();)
        {
        UIComponent child=(UIComponent) children.next();
        // Hidden children take no width. Children without a telnet renderer, or reporting a
        // negative width, are skipped rather than reducing the total.
        if (!child.isRendered()) continue;
        TelnetBasicRenderer r= Util.getRendererForComponent(context,child);
        if (r!=null) {
            int childPref=r.getPreferredWidth(context,child);
            if (childPref>=0) toReturn+=childPref;
        }
        }
        return toReturn;
    }
}
