package oracle.adfinternal.view.faces.telnet.renderkit.dt.input;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;

/**
 * Provide input specific utilities, building on top
 * of TelnetBasicRenderer class.
 */
public class TelnetBasicInputRenderer extends TelnetBasicRenderer
{
  /**
   * Writes an optional required star, the label truncated to fit, and a delimiter, and returns the
   * columns used. In form layout the value's width is reserved first; otherwise only
   * minimumValueWidth is held back.
   */
  protected int renderLabel(FacesContext context,
                            UIComponent  component,
                            Style        style,
                            String       label,
                            Boolean      required,
                            Boolean      showRequired,
                            char         accessKey,
                            char         delimeter,
                            LayoutProperties  layoutProps,
                            int          minimumValueWidth) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    // determine how much space we can use for the label
    // need to save some space for the value.
    int availableLabelWidth = 0;
    if (layoutProps.formLayoutMode)
    {
      availableLabelWidth = layoutProps.availableWidth - layoutProps.formLayoutValueWidth;
    }
    else
    {
      availableLabelWidth = layoutProps.availableWidth - minimumValueWidth;
    }

    // if there is no room for the label, just return
    if (availableLabelWidth <= 0)
    {
      // No star, label or delimiter is written when no column is free.
      return 0;
    }

    // track the characters used for the label and delimeter
    int labelWidthUsed = 0;

    String styleString = style.getStyleString();
    // if it is a required component, put a star there
    // required by default so if no required property, assume required
    if ((showRequired != null) && (showRequired) &&
        ((required == null) || (required)))
    {
      // The star appears only when showRequired is explicitly true and required is not explicitly
      // false.
      writer.startElement("span", component);
      writer.writeAttribute("style", styleString, null);
      writer.writeText("*", null);
      writer.endElement("span");

      labelWidthUsed++;
      availableLabelWidth--;

      // if no room for anything else, just return
      if (availableLabelWidth <= 0)
      {
        return labelWidthUsed;
      }
    }

    // leave room for a delimeter character
    boolean hasDelimeter = delimeter != (char) 0;
    if (hasDelimeter)
    {
      // The delimiter column is reserved before the label is truncated, so label plus delimiter
      // never exceed the space. For example, with 10 columns and a star: 9, then 8 for the label,
      // so "Department" becomes "Departme" and 1+8+1 = 10 columns are used.
      availableLabelWidth--;
    }

    // last, write the label
    boolean hasLabel = (label != null) && (label.length() > 0);
    // The delimiter is written only after a label. With no label, or no room for one, its reserved
    // column stays unused and is not counted.
    if (hasLabel && (availableLabelWidth > 0))
    {
      StringBuffer labelToUse = new StringBuffer();
      labelToUse.append(label);

      // if necessary, truncate the label
      // don't bother rendering and computing
      // any more than we're going to display anyway
      if (labelToUse.length() > availableLabelWidth)
      {
        labelToUse.setLength(availableLabelWidth);
      }

      // render the label into the available space, which will
      // handle access key highlighting
      renderAccessKey(context, component, 
                      labelToUse.toString(), accessKey, style);

      labelWidthUsed += labelToUse.length();

      // write the delimeter after the label
      if (hasDelimeter)
      {
        writer.startElement("span", component);
        writer.writeAttribute("style", styleString, null);
        writer.writeText(Character.toString(delimeter), null);
        writer.endElement("span");
        labelWidthUsed++;
      }
    }

    // return the width used out of the available width
    return labelWidthUsed;
  }

  /**
   * Get the maximum possibly rendered size of a label.
   */
  public int getPreferredLabelWidth(FacesContext context, 
                                    UIComponent  component,
                                    String       label,
                                    Boolean      required,
                                    Boolean      showRequired)
  {
    // Always counts one delimiter column, even without a label, and measures the label
    // uncompacted. For example, a shown required star with the label "Name" gives 1+4+1 = 6.
    int prefLabelWidth = 0;

    // if there is a star, it takes 1 character
    if ((showRequired != null) && (showRequired) &&
        ((required == null) || (required)))
    {
      prefLabelWidth += 1;
    }

    // account for something in the label
    if (label != null)
    {
      prefLabelWidth += label.length();
    }

    // add one last character for the delimeter
    prefLabelWidth++;

    return prefLabelWidth;
  }

  /*
   * Preferred width is the label width plus the value width.
   */
  public int getPreferredWidth(FacesContext context, 
                               UIComponent  component)
  {
    // The total is the label plus the value; subclasses supply both parts.
    int labelWidth = getPreferredLabelWidth(context, component);
    int valueWidth = getPreferredValueWidth(context, component);

    return labelWidth + valueWidth;
  }

  /*
   * Note:  derived classes must override this
   * to handle correctly.
   */
  protected int getPreferredValueWidth(
    FacesContext context, UIComponent component)
  {
    // by default nothing is added,
    // we leave this up to derived classes to fill in.
    return 0;
  }

  public boolean handlesPanelFormLayout()
  {
    return true;
  }
}
