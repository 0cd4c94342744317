/*
 * Renders the select components (one-choice, one-listbox, one-radio and many-listbox) as a
 * fixed-width run of characters: a label, then the labels of the selected items padded or cut to
 * fit, then a "<>" marker for a choice. getProperties gathers the component's attributes on each
 * call. getValueAsString turns the current value into item labels by matching it against the items
 * built from the component's children in getSelectItems. getPreferredValueWidth sizes the field
 * from the longest item label. encodeEnd reads the layout properties from
 * Util.peekLayoutProperties and dereferences them, so they must be set before rendering.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.input;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UISelectItem;
import javax.faces.component.UISelectItems;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.model.SelectItem;

import oracle.adf.view.faces.component.core.input.CoreSelectItem;
import oracle.adf.view.faces.component.core.input.CoreSelectManyListbox;
import oracle.adf.view.faces.component.core.input.CoreSelectOneChoice;
import oracle.adf.view.faces.component.core.input.CoreSelectOneListbox;
import oracle.adf.view.faces.component.core.input.CoreSelectOneRadio;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

/**
 * Renderer for core:selectXXX components.
 */
public class SelectRenderer extends TelnetBasicInputRenderer
{
  /**
   * The element opened here (a td in form layout, a span otherwise) is closed at the end to match.
   * Columns are budgeted in order: the label's width first, then the value width, then the
   * indicator's 3 columns out of the value.
   */
  public void encodeEnd(FacesContext    context,
                        UIComponent     component) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    SelectComponentProperties cp =
      (SelectComponentProperties) getProperties(context, component);
    LayoutProperties layoutProps = Util.peekLayoutProperties(context);
    // The parsed style supplies the text alignment used for truncation and both the normal and
    // reversed color strings used below.
    Style style = Style.parseStyle(cp.inlineStyle, layoutProps.style);

    if (layoutProps.formLayoutMode)
    {
      writer.startElement("td", component);
    }
    else
    {
      writer.startElement("span", component);
    }

    // render the label
    boolean isChoice = component instanceof CoreSelectOneChoice;
    // A choice asks renderLabel to keep 4 columns free for its value, one for text plus the 3 for
    // " <>". Outside form layout, an availableWidth of 20 leaves the label at most 16 columns,
    // counting star and delimiter.
    int minValueWidth = isChoice ? 4 : 1;
    // The '>' is written after the label text. The returned count is what the label actually
    // consumed; outside form layout it is subtracted from the room left for the value.
    int labelWidthUsed = super.renderLabel(context,
                   component,
                   style,
                   cp.label,
                   cp.required,
                   cp.showRequired,
                   cp.accessKey,
                   '>',
                   layoutProps,
                   minValueWidth);

    // In form layout the label and the value get separate cells, so the label cell is closed and
    // the value cell opened here.
    if (layoutProps.formLayoutMode)
    {
      writer.endElement("td");
      writer.startElement("td", component);
    }

    // render the value
    // states: read-only, disabled

    if (cp.disabled)
    {
      // The third argument names the component property the attribute came from.
      writer.writeAttribute("disabled", cp.disabled, "disabled");
    }

    if (cp.readOnly)
    {
      writer.writeAttribute("readonly", cp.readOnly, "readOnly");
    }

    // Form layout gives every value the same fixed column width; otherwise the value gets whatever
    // the label left over.
    int maxValueWidth = 0;
    if (layoutProps.formLayoutMode)
    {
      maxValueWidth = layoutProps.formLayoutValueWidth;
    }
    else
    {
      maxValueWidth = layoutProps.availableWidth - labelWidthUsed;
    }

    // A label that used more than the available width would make this negative, so it is clamped
    // to zero columns.
    if (maxValueWidth < 0)
    {
      maxValueWidth = 0;
    }

    // don't use more than we want or more than we need
    int columnsToUse = maxValueWidth;
    // This is the longest item label, plus 3 for a choice. With 30 columns free and items at most
    // 10 long on a choice, 13 columns are used.
    int preferredValueWidth = getPreferredValueWidth(context, component);
    if (columnsToUse > preferredValueWidth)
    {
      columnsToUse = preferredValueWidth;
    }

    if (columnsToUse < 0)
    {
      columnsToUse = 0;
    }

    // now decide once more if there will be indicators
    // the indicator takes 3 characters: 1 space plus "<>"
    int valueWidth = columnsToUse;
    // The marker is dropped unless at least one value column would remain. 13 columns leave 10 for
    // text; with exactly 3, all 3 go to the text and no marker is drawn.
    boolean showChoiceIndicators = (isChoice) && (valueWidth > 3);
    if (showChoiceIndicators)
    {
      valueWidth -= 3;
    }

    // get the value to render inside the spaces
    StringBuffer valueBuf = new StringBuffer();
    // With no selection the value is null and the field becomes all padding.
    if (cp.value != null)
    {
      valueBuf.append(cp.value);
    }

    if (valueBuf.length() < valueWidth)
    {
      // pad out to table cell width
      for (int i = valueBuf.length(); i < valueWidth; i++)
      {
        // Non-breaking spaces are used because ordinary spaces would be collapsed by HTML
        // whitespace handling, shrinking the field.
        valueBuf.append('\u00a0');
      }
    }
    else if (valueBuf.length() > valueWidth)
    {
      // truncate to fit inside of spaces
      Style.PropertyValue align = style.getTextAlign();
      // With a width of 6, "Washington" becomes "ington" when right-aligned: the first 4
      // characters are deleted. With any other alignment it becomes "Washin".
      if (align == Style.ALIGN_RIGHT)
      {
        // scroll text to the left so that right end is showing
        int overage = valueBuf.length() - valueWidth;
        valueBuf.delete(0, overage);
        // don't truncate from the right
      }
      else
      {
        // scroll text to the right so that left end is showing
        valueBuf.setLength(valueWidth);
      }
    }

    // determine the style to use for rendering value
    // now that we know the text to do it.

    // if we've got a disabled (not readonly) component, don't reverse
    // the color of the inner value.  It looks worse in cases where we
    // fill in the value as spaces because there isn't enough available
    // room to write out the full value.

    String styleStringToUse = null;
    if (cp.disabled)
    {
      styleStringToUse = style.getStyleString();
    }
    else
    {
      styleStringToUse = style.getStyleStringReverseColor();
    }

    // now that we know what style to use, render the value
    writer.startElement("span", component);
    // The value and the indicator share one style string, so both appear reversed or both plain.
    writer.writeAttribute("style", styleStringToUse, null);
    writer.writeText(valueBuf.toString(), null);
    writer.endElement("span");

    // render the choice indicator ("<>") after the value if necessary
    if (showChoiceIndicators)
    {
      // The unstyled spacer plus "<>" fill exactly the 3 columns taken from valueWidth.
      writer.writeText(INDICATOR_SPACER, null);
      writer.startElement("span", component);
      writer.writeAttribute("style", styleStringToUse, null);
      writer.writeText(SELECT_INDICATOR, null);
      writer.endElement("span");
    }

    // close the element
    if (layoutProps.formLayoutMode)
    {
      writer.endElement("td");
    }
    else
    {
      writer.endElement("span");
    }
  }

  /**
   * A fresh holder is built on every call. The value is computed the same way for any component,
   * while the rest comes from whichever of the four types matches. Any other component leaves the
   * defaults: a null label, false flags and null required values.
   */
  protected ComponentProperties getProperties(
    FacesContext context, UIComponent component)
  {
    SelectComponentProperties cp = new SelectComponentProperties();

    // Selected item labels, comma-joined for a many-listbox, with whitespace compacted so the
    // length equals the columns drawn.
    cp.value = getValueAsString(context, component);
    cp.value = Util.compactWhitespace(cp.value);

    if (component instanceof CoreSelectOneChoice)
    {
      CoreSelectOneChoice cs = (CoreSelectOneChoice) component;

      cp.label = cs.getLabel();
      cp.label = Util.compactWhitespace(cp.label);
      cp.accessKey = cs.getAccessKey();
      cp.disabled = cs.isDisabled();
      cp.readOnly = cs.isReadOnly();
      cp.inlineStyle = cs.getInlineStyle();
      cp.multiple = false;

      Map attrs = cs.getAttributes();
      Object requiredObj = attrs.get("required");
      // required and showRequired stay Boolean and may be null. renderLabel draws a star only when
      // showRequired is true and required is null or true.
      cp.required = Util.getConstantBoolean(requiredObj);
      Object showRequiredObj = attrs.get("showRequired");
      cp.showRequired = Util.getConstantBoolean(showRequiredObj);
    }
    else if (component instanceof CoreSelectOneListbox)
    {
      CoreSelectOneListbox cs = (CoreSelectOneListbox) component;

      cp.label = cs.getLabel();
      cp.label = Util.compactWhitespace(cp.label);
      cp.accessKey = cs.getAccessKey();
      cp.disabled = cs.isDisabled();
      cp.readOnly = cs.isReadOnly();
      cp.inlineStyle = cs.getInlineStyle();
      cp.multiple = false;

      Map attrs = cs.getAttributes();
      Object requiredObj = attrs.get("required");
      cp.required = Util.getConstantBoolean(requiredObj);
      Object showRequiredObj = attrs.get("showRequired");
      cp.showRequired = Util.getConstantBoolean(showRequiredObj);
    }
    else if (component instanceof CoreSelectOneRadio)
    {
      CoreSelectOneRadio cs = (CoreSelectOneRadio) component;

      cp.label = cs.getLabel();
      cp.label = Util.compactWhitespace(cp.label);
      cp.accessKey = cs.getAccessKey();
      cp.disabled = cs.isDisabled();
      cp.readOnly = cs.isReadOnly();
      cp.inlineStyle = cs.getInlineStyle();
      cp.multiple = false;

      Map attrs = cs.getAttributes();
      Object requiredObj = attrs.get("required");
      cp.required = Util.getConstantBoolean(requiredObj);
      Object showRequiredObj = attrs.get("showRequired");
      cp.showRequired = Util.getConstantBoolean(showRequiredObj);
    }
    else if (component instanceof CoreSelectManyListbox)
    {
      CoreSelectManyListbox cs = (CoreSelectManyListbox) component;

      cp.label = cs.getLabel();
      cp.label = Util.compactWhitespace(cp.label);
      cp.accessKey = cs.getAccessKey();
      cp.disabled = cs.isDisabled();
      cp.readOnly = cs.isReadOnly();
      cp.inlineStyle = cs.getInlineStyle();
      cp.multiple = true;

      Map attrs = cs.getAttributes();
      Object requiredObj = attrs.get("required");
      cp.required = Util.getConstantBoolean(requiredObj);
      Object showRequiredObj = attrs.get("showRequired");
      cp.showRequired = Util.getConstantBoolean(showRequiredObj);
    }

    return cp;
  }

  /**
   * Plain holder filled by getProperties and read by encodeEnd and getPreferredLabelWidth.
   */
  class SelectComponentProperties implements ComponentProperties
  {
    public String value = null;
    public boolean multiple = false;
    public String label = null;
    /**
     * A zero char stands for no access key and is handed unchanged to the label renderer.
     */
    public char accessKey = (char) 0;
    public boolean disabled = false;
    public boolean readOnly = false;

    public Boolean required = null;
    public Boolean showRequired = null;
    public String inlineStyle = null;
  }

  /**
   * The width is a star (when shown) plus the compacted label plus one delimiter column. A
   * required "Country" with showRequired set gives 1+7+1 = 9.
   */
  public int getPreferredLabelWidth(FacesContext context, 
                                    UIComponent component)
  {
    SelectComponentProperties cp =
      (SelectComponentProperties) getProperties(context, component);

    int toReturn = super.getPreferredLabelWidth(context,
                                                component,
                                                cp.label,
                                                cp.required, 
                                                cp.showRequired);

    return toReturn;
  }

  /**
   * The width is the longest compacted item label. Null labels are skipped, and if nothing is
   * found the default of 10 is used; a choice then adds 3 for " <>". Items "Red" and "Yellow" on a
   * choice give 6+3 = 9. encodeEnd uses this as its upper bound, and the base class adds it to the
   * label width in getPreferredWidth.
   */
  public int getPreferredValueWidth(FacesContext context,
                                    UIComponent component)
  {
    int valueWidth = 0;

    Iterator selectItems = getSelectItems(component);
    while (selectItems.hasNext())
    {
      SelectItem selectItem = (SelectItem) selectItems.next();
      String label = selectItem.getLabel();
      if (label != null)
      {
        label = Util.compactWhitespace(label);
        int testWidth = label.length();
        if (testWidth > valueWidth)
        {
          valueWidth = testWidth;
        }
      }
    }

    // if we didn't find a label width, use a default width
    if (valueWidth == 0)
    {
      valueWidth = 10;
    }

    // is it a 'select one choice', with
    // "<>" decoration?
    boolean isChoice = (component instanceof CoreSelectOneChoice);
    if (isChoice)
    {
      valueWidth += 3;
    }

    return valueWidth;
  }

  /**
   * Items are walked in child order and matched with List.contains, which relies on equals between
   * current values and item values. Values [2,3] against items 1:"A", 2:"B", 3:"C" give "B,C". A
   * single select stops at its first match. Null comes back only when there is no current value;
   * values matching no item give "".
   */
  String getValueAsString(FacesContext context, UIComponent component)
  {
    // get all the values
    List currentValues = getCurrentValue(context, component);
    if (currentValues == null || currentValues.size() == 0)
    {
      return null;
    }

    boolean isMultiple = component instanceof CoreSelectManyListbox;

    StringBuffer valueBuf = new StringBuffer();

    Iterator selectItems = getSelectItems(component);
    while (selectItems.hasNext())
    {
      SelectItem si = (SelectItem) selectItems.next();
      Object siValue = si.getValue();

      // add this item if it is selected as one of the current values
      boolean isSelected = currentValues.contains(siValue);
      if (!isSelected)
      {
        continue;
      }

      String label = si.getLabel();
      label = Util.compactWhitespace(label);
      // An item with no label adds neither text nor a comma.
      if (label == null)
      {
        continue;
      }

      valueBuf.append(label);
      if (!isMultiple)
      {
        // if it's just a single select, only one is showing
        break;
      }

      valueBuf.append(',');
    }

    // trim off separating comma, if it is there
    if (isMultiple && (valueBuf.length() > 0))
    {
      valueBuf.setLength(valueBuf.length() - 1);
    }

    return valueBuf.toString();
  }

  /**
   * The value is normalized to a List for getValueAsString. A List is returned as is, and an
   * Object[] is wrapped by Arrays.asList. Primitive arrays are boxed element by element through
   * reflection, so int[]{1,2} becomes [1,2] as Integers and can equal Integer item values.
   * Anything else becomes a one-element list. An empty array yields an empty list, which the
   * caller treats like null.
   */
  List getCurrentValue(FacesContext context, UIComponent component)
  {
    // is this a multi-select component?
    if (component instanceof CoreSelectManyListbox)
    {
      CoreSelectManyListbox selectMany = (CoreSelectManyListbox) component;
      Object value = selectMany.getValue();
      if (value == null)
      {
        return null;
      }

      // list?
      if (value instanceof List)
      {
        return (List) value;
      }

      // generic object array
      if (value instanceof Object[])
      {
        return Arrays.asList((Object[]) value);
      }

      // other native array?
      if (value.getClass().isArray())
      {
        int length = Array.getLength(value);

        List list = new ArrayList(length);
        for (int i = 0; i < length; i++)
        {
          list.add(Array.get(value, i));
        }

        return list;
      }

      // not an array, wrapper list with one element
      List list = new ArrayList(1);
      list.add(value);
      return list;
    }

    // single select
    Object value = Util.getCurrentValue(context, component);
    if (value == null)
    {
      return null;
    }

    // wrapper list with 1 element
    List toReturn = new ArrayList(1);
    toReturn.add(value);
    return toReturn;
  }

  // this method takes care of the following select item children
  // 1.  SelectItems (UISelectItems)
  // 2.  SelectItem (UISelectItem)
  // 3.  internal SelectItem (CoreSelectItem)
  Iterator getSelectItems(UIComponent component)
  {
    ArrayList list = new ArrayList();

    Iterator kids = component.getChildren().iterator();
    while (kids.hasNext())
    {
      UIComponent genericKid = (UIComponent) kids.next();
      if (genericKid instanceof CoreSelectItem)
      {
        CoreSelectItem item = (CoreSelectItem) genericKid;
        SelectItem toAdd = new SelectItem(item.getValue(),
                                   item.getLabel(),
                                   item.getLongDesc(),
                                   item.isDisabled());

        list.add(toAdd);
        continue;
      }

      if (genericKid instanceof UISelectItem)
      {
        // A null bound value means the item was described by its item properties instead of one
        // SelectItem value.
        Object value = ((UISelectItem)genericKid).getValue();
        if (value == null)
        {
          // tag property values case
          UISelectItem item = (UISelectItem) genericKid;
          SelectItem toAdd = new SelectItem(item.getItemValue(),
                                     item.getItemLabel(),
                                     item.getItemDescription(),
                                     item.isItemDisabled());

          list.add(toAdd);
        }
        else if (value instanceof SelectItem)
        {
          // value binding case
          list.add(value);
        }
        continue;
      }

      if (genericKid instanceof UISelectItems)
      {
        Object value = ((UISelectItems)genericKid).getValue();
        if (value instanceof SelectItem)
        {
          list.add(value);
          continue;
        }

        if (value instanceof SelectItem[])
        {
          SelectItem[] items = (SelectItem[]) value;
          for (int i = 0; i < items.length; i++)
          {
            list.add(items[i]);
          }
          continue;
        }

        if (value instanceof Collection)
        {
          Iterator elements = ((Collection)value).iterator();
          while (elements.hasNext())
          {
            // Each collection element is cast, so an element that is not a SelectItem raises
            // ClassCastException.
            list.add((SelectItem)elements.next());
          }
          continue;
        }

        if (value instanceof Map)
        {
          // Each map key becomes the item label and its value the item value; the order is the
          // map's iteration order.
          Iterator entries =
            (((Map) value).entrySet()).iterator();

          while (entries.hasNext())
          {
            Map.Entry entry = (Map.Entry)entries.next();

            Object key = entry.getKey();
            Object val = entry.getValue();
            // A null key yields a null label, which both the width and value code skip.
            String label = (key == null) ? null : key.toString();

            SelectItem toAdd = new SelectItem(val, label, null);

            list.add(toAdd);
          }
        }
      }
    }

    return list.iterator();
  }

  /**
   * The spacer and the two-character marker together take the 3 columns reserved for the choice
   * indicator.
   */
  static final String INDICATOR_SPACER = "\u00a0";
  static final String SELECT_INDICATOR = "<>";
}
