/*
 * Renders a command button or command link as its label framed by '<' and '>', with each bracket
 * in its own styled span and the label drawn through renderAccessKey using the same style.
 * getProperties copies the access key, disabled flag, text and inline style into a
 * CommandComponentProperties holder. encodeEnd and getPreferredWidth each rebuild that holder from
 * the component rather than sharing one. encodeEnd takes its width and base style from the
 * LayoutProperties returned by Util.peekLayoutProperties.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.nav;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.nav.CoreCommandButton;
import oracle.adf.view.faces.component.core.nav.CoreCommandLink;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

public class CommandRenderer extends TelnetBasicRenderer
{
  // determine content from the component
  public void encodeEnd(FacesContext context, 
                        UIComponent component) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    // The cast holds because getProperties always returns a CommandComponentProperties, even for a
    // component that is neither a button nor a link, in which case its label stays null.
    CommandComponentProperties cp = 
      (CommandComponentProperties) getProperties(context, component);

    LayoutProperties layoutProps = Util.peekLayoutProperties(context);

    // create a Style based on inlineStyle and the layout style
    Style style = Style.parseStyle(cp.inlineStyle,
                                   layoutProps.style);

    // leave room for the '<' and '>' around the label
    int availableLabelWidth = layoutProps.availableWidth - 2;

    // With an available width of 2 or less nothing is written at all, not even the brackets.
    // Example: availableWidth 10 leaves 8, so the label "Submit order" (12 characters) is cut to
    // "Submit o" and shown as <Submit o>.
    if (availableLabelWidth > 0)
    {
      String labelToUse = cp.label;
      if (cp.label == null)
        labelToUse = "";

      // truncate based on available room
      if (labelToUse.length() > availableLabelWidth)
        labelToUse = labelToUse.substring(0, availableLabelWidth);

      // One style string is reused for both bracket spans so that they match the label between
      // them.
      String styleString = style.getStyleString();

      writer.startElement("span", component);

      // write our style out
      writer.writeAttribute("style", styleString, null);

      // write out <
      writer.writeText("<", null);

      writer.endElement("span");

      // write out accessKey label code, which will take the
      // style we created above.
      renderAccessKey(context,
                      component,
                      labelToUse,
                      cp.accessKey,
                      style);

      writer.startElement("span", component);

      // write our style out
      writer.writeAttribute("style", styleString, null);

      // write out >
      writer.writeText(">", null);

      writer.endElement("span");
    }
  }

  protected ComponentProperties getProperties(FacesContext context,
                                              UIComponent component)
  {
    CommandComponentProperties cp = new CommandComponentProperties();

    // Buttons and links are handled the same way; any other component type yields a holder with
    // only its defaults.
    if (component instanceof CoreCommandButton)
    {
      CoreCommandButton c = (CoreCommandButton) component;

      cp.accessKey = c.getAccessKey();
      cp.disabled = c.isDisabled();

      String label = c.getText();
      // A null text becomes empty before compactWhitespace is called, so a button or link never
      // ends up with a null label.
      cp.label = (label == null) ? "" : label;

      cp.label = Util.compactWhitespace(cp.label);
      cp.inlineStyle = c.getInlineStyle();
    }
    else if (component instanceof CoreCommandLink)
    {
      CoreCommandLink c = (CoreCommandLink) component;

      cp.accessKey = c.getAccessKey();
      cp.disabled = c.isDisabled();

      String label = c.getText();
      cp.label = (label == null) ? "" : label;

      cp.label = Util.compactWhitespace(cp.label);
      cp.inlineStyle = c.getInlineStyle();
    }
    
    return cp;
  }

  /**
   * Plain value holder filled by getProperties; its field defaults remain for components of other
   * types.
   */
  class CommandComponentProperties
    implements ComponentProperties
  {
    public char accessKey = '\0';
    public boolean disabled = false;
    public String label = null;
    public String inlineStyle = null;
  }

  public int getPreferredWidth(FacesContext context,
                               UIComponent component)
  {
    CommandComponentProperties cp = 
      (CommandComponentProperties) getProperties(context, component);

    int toReturn = 0;

    // A null or empty label takes no width, brackets included; otherwise "OK" needs 2 + 2 = 4
    // columns.
    if ((cp.label != null) &&
        (cp.label.length() > 0))
    {
      toReturn += cp.label.length();
      // add in '<' and '>' length requirements
      toReturn += 2;
    }

    return toReturn;
  }
}
