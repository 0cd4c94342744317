package oracle.adfinternal.view.faces.telnet.renderkit.dt;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.layout.CorePanelBox;
import oracle.adf.view.faces.component.core.layout.CorePanelButtonBar;
import oracle.adf.view.faces.component.core.layout.CorePanelForm;
import oracle.adf.view.faces.component.core.layout.CorePanelGroup;
import oracle.adf.view.faces.component.core.layout.CorePanelHeader;
import oracle.adf.view.faces.component.core.layout.CorePanelList;
import oracle.adf.view.faces.component.core.layout.CorePanelSideBar;
import oracle.adf.view.faces.component.core.layout.CorePanelTip;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

/****************************************************************************************
 * Class Summary: PanelRenderer
 * 
 * This class provides a renderer for the panel components.
 * The HTML output for this component is a span holding either a table with one row
 * per child (vertical, form and list layouts) or a div with the children
 * placed side by side (horizontal layout).
 * 
 ****************************************************************************************/
public class PanelRenderer 
  extends TelnetBasicRenderer
{

  /**
   * Form and list panels become a label and value table, possibly in several columns. "horizontal"
   * panels flow their children left to right with line breaks, and all other panels put one child
   * per row.
   */
  public void encodeEnd(FacesContext context, UIComponent component)
    throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();
    // The cast holds because getProperties here always returns a PanelComponentProperties.
    PanelComponentProperties cp = (PanelComponentProperties) getProperties(context, component);

    boolean isForm = (component instanceof CorePanelForm) || (component instanceof CorePanelList);

    // Get the current layout properties, then push a new instance.
    LayoutProperties prevProperties = Util.peekLayoutProperties(context);
    // availableWidth and the form fields are changed on this pushed instance. The pop at the end
    // brings back the parent's values for the following siblings.
    LayoutProperties layoutProperties = new LayoutProperties(prevProperties);
    Util.pushLayoutProperties(context, layoutProperties);

    // Update the style and other properties based on the current component properties.
    layoutProperties.style = Style.parseStyle(cp.inlineStyle, prevProperties.style);

    //
    // Write out the panel start tag
    //
    writer.startElement("span", component);
    writer.writeAttribute("class", "panel", null);

    //
    // If not a FORM element then determine the layout of the children
    //

    if (isForm == false)
    {
      // Any layout other than exactly "horizontal", including null, renders vertically.
      boolean isHorizontal = "horizontal".equals(cp.layout);

      if (isHorizontal == false)
      {
        ////////////////////////////////////////////////////////////////////
        //
        // Display the child components vertically.
        //
        writer.startElement("table", component);
        writer.writeAttribute("style", layoutProperties.style.getStyleString(), null);

        //Write the title, if there is one
        if (cp.text != null)
        {
          writer.startElement("tr", component);
          writer.startElement("td", component);

          writer.writeText(cp.text, null);

          writer.endElement("td");
          writer.endElement("tr");
        }

        List childList = component.getChildren();
        Iterator iter = childList.iterator();

        while (iter.hasNext())
        {
          UIComponent child = (UIComponent) iter.next();
          boolean isRendered = child.isRendered();

          if (isRendered)
          {
            writer.startElement("tr", child);
            writer.startElement("td", null);

            super.encodeRecursive(context, child);

            writer.endElement("td");

            writer.endElement("tr");
          }
        }

        writer.endElement("table");
        ////////////////////////////////////////////////////////////////////
      }
      else
      {
        ////////////////////////////////////////////////////////////////////
        //
        // horizontal layout -- stack children on single row
        //

        writer.startElement("div", component);
        writer.writeAttribute("style", layoutProperties.style.getStyleString(), null);

        //Write the title, if there is one
        if (cp.text != null)
        {
          writer.startElement("div", component);
          writer.writeText(cp.text, null);
          writer.endElement("div");
        }

        // remainingWidth is the free space on the current line. For example, with width 40 and
        // children of 15, 15 and 20, the first two share a line leaving 10, so a break is written
        // before the third.
        int remainingWidth = layoutProperties.availableWidth;

        List childList = component.getChildren();
        Iterator iter = childList.iterator();
        boolean firstRenderedChild = true;

        while (iter.hasNext())
        {
          UIComponent child = (UIComponent) iter.next();
          boolean isRendered = child.isRendered();

          if (isRendered)
          {
            TelnetBasicRenderer renderer = Util.getRendererForComponent(context, child);

            if (renderer != null)
            {
              int prefWidth = renderer.getPreferredWidth(context, child);

              // if pref width is unknown then assume it takes up the whole width
              // (so it will be first on the list and it min width for those after it)
              if (prefWidth <= 0)
              {
                prefWidth = prevProperties.availableWidth;
              }

              // If width does not fit on the current line 
              if (prefWidth > remainingWidth)
              {
                // and this is not the first rendered child, then force a line break
                if (firstRenderedChild == false)
                {
                  writer.startElement("br", null);
                  writer.endElement("br");
                }

                // If the expected width is greater then allowed then reduce it
                if (prefWidth > prevProperties.availableWidth)
                {
                  prefWidth = prevProperties.availableWidth;
                }

                // reset the remaining width
                remainingWidth = prevProperties.availableWidth;
              }

              // setup amount of space component can use, then render it
              layoutProperties.availableWidth = prefWidth;
              // The child is encoded with availableWidth narrowed to its own share.
              super.encodeRecursive(context, child);
              remainingWidth -= prefWidth;
            }

            // This is cleared even when the child has no renderer, so later children can still be
            // preceded by a break.
            firstRenderedChild = false;
          }
        }

        writer.endElement("div");

        // end of horizontal layout
        ///////////////////////////////////////////////////////////
      }
    }
    else
    ////////////////////////////////////////////////////////////////////
    //
    // FORM or LIST layout mode
    //
    {
      // find the longest label.
      int maxLabelWidth = getPreferredLabelWidth(context, component);

      List childList = component.getChildren();
      Iterator iter = childList.iterator();

      //
      // Count the number of rendered children
      //
      int renderedChildCount = 0;

      while (iter.hasNext())
      {
        UIComponent child = (UIComponent) iter.next();
        boolean isRendered = child.isRendered();

        if (isRendered)
        {
          ++renderedChildCount;
        }
      }

      //
      // Determine the number of columns to produce
      //
      int columnsToUse = 1;

      // The column count is computed only when rows and maxColumns are both Integer attributes.
      // For example, 7 rendered children with rows 3 and maxColumns 2 gives ceil(7/3) = 3, capped
      // to 2. rows of 0 or less uses maxColumns directly, but at least one column. With positive
      // rows, a maxColumns of 1 or less keeps one column.
      if (cp.maxColumns != null && cp.rows != null)
      {
        int maxColumns = cp.maxColumns.intValue();
        int rows = cp.rows.intValue();

        if (rows <= 0)
        {
          columnsToUse = Math.max(1, maxColumns);
        }
        else if (maxColumns > 1)
        {
          double childCount = (double) renderedChildCount;
          double dCols = childCount / ((double) rows);
          // an empty panel still has one column to divide the width by
          columnsToUse = Math.max(1, (int) Math.ceil(dCols));

          if (columnsToUse > maxColumns)
          {
            columnsToUse = maxColumns;
          }
        }
      }

      // if label width is too large, then make it less than the availale width
      // (leaving room for at least the editor to show up)
      // Otherwise setup the formLayoutValueWidth
      if (maxLabelWidth > layoutProperties.availableWidth - 5)
      {
        // Leaves at least 5 columns for the value. For example, availableWidth 20 with an 18-wide
        // label cuts the label to 15.
        maxLabelWidth = layoutProperties.availableWidth - 5;
      }

      // set up each layoutProperties
      layoutProperties.formLayoutMode = true;
      // Integer division splits the width evenly, so 40 across 3 columns gives 13 each. The value
      // width is that share minus the label width, floored at 0.
      layoutProperties.availableWidth = layoutProperties.availableWidth / columnsToUse;
      layoutProperties.formLayoutValueWidth = layoutProperties.availableWidth - maxLabelWidth;

      if (layoutProperties.formLayoutValueWidth < 0)
      {
        layoutProperties.formLayoutValueWidth = 0;
      }

      // Start a table for this form layout
      writer.startElement("table", component);
      writer.writeAttribute("style", layoutProperties.style.getStyleString(), null);

      //Write the title, if there is one
      if (cp.text != null)
      {
        // The title cell spans every column.
        writer.startElement("tr", component);
        writer.startElement("td", component);
        // Add column span attribute
        writer.writeAttribute("colspan", Integer.toString(columnsToUse), null);

        writer.writeText(cp.text, null);

        writer.endElement("td");
        writer.endElement("tr");
      }

      iter = childList.iterator();

      while (iter.hasNext())
      {
        UIComponent child = (UIComponent) iter.next();
        boolean isRendered = child.isRendered();

        if (isRendered)
        {
          writer.startElement("tr", child);

          TelnetBasicRenderer tbr = Util.getRendererForComponent(context, child);
          // Renderers that handle form layout write their own label and value cells. Other
          // children get one cell spanning both.
          boolean rendersCells = (tbr != null) && tbr.handlesPanelFormLayout();

          if (rendersCells == false)
          {
            writer.startElement("td", child);
            writer.writeAttribute("colspan", "2", null);
          }

          super.encodeRecursive(context, child);

          if (rendersCells == false)
          {
            writer.endElement("td");
          }

          writer.endElement("tr");
        }
      }

      writer.endElement("table");
    }

    //
    // All done w/ layout props, pop them.
    //
    Util.popLayoutProperties(context);

    //
    // Write out the panel end tag
    //
    writer.endElement("span");
  }

  /**
   * Maps each panel type to title text, layout and inline style. Form and list panels also take
   * rows and maxColumns, but only when those attributes are Integer values. Form and list panels
   * leave layout null because encodeEnd lays them out in the form branch.
   */
  protected ComponentProperties getProperties(
    FacesContext context, 
    UIComponent component
    )
  {
    PanelComponentProperties cp = new PanelComponentProperties();

    if (component instanceof CorePanelBox)
    {
      CorePanelBox c = (CorePanelBox) component;
      cp.text = c.getText();
      cp.text = Util.compactWhitespace(cp.text);
      cp.layout = "vertical";
      cp.inlineStyle = c.getInlineStyle();
    }
    if (component instanceof CorePanelButtonBar)
    {
      CorePanelButtonBar c = (CorePanelButtonBar) component;
      cp.layout = "horizontal";
      cp.inlineStyle = c.getInlineStyle();
    }
    else if (component instanceof CorePanelForm)
    {
      CorePanelForm c = (CorePanelForm) component;
      cp.labelWidth = c.getLabelWidth();
      cp.inlineStyle = c.getInlineStyle();

      Map attrs = c.getAttributes();

      Object rowObj = attrs.get("rows");

      if (rowObj instanceof Integer)
      {
        cp.rows = (Integer) rowObj;
      }

      Object maxColumnsObj = attrs.get("maxColumns");

      if (maxColumnsObj instanceof Integer)
      {
        cp.maxColumns = (Integer) maxColumnsObj;
      }
    }
    else if (component instanceof CorePanelGroup)
    {
      CorePanelGroup c = (CorePanelGroup) component;
      cp.layout = c.getLayout();
      cp.inlineStyle = c.getInlineStyle();
    }
    else if (component instanceof CorePanelHeader)
    {
      CorePanelHeader c = (CorePanelHeader) component;
      cp.layout = "vertical";
      cp.text = c.getText();
      cp.text = Util.compactWhitespace(cp.text);
      cp.inlineStyle = c.getInlineStyle();
    }
    else if (component instanceof CorePanelList)
    {
      CorePanelList c = (CorePanelList) component;
      cp.inlineStyle = c.getInlineStyle();

      Map attrs = c.getAttributes();

      Object rowObj = attrs.get("rows");

      if (rowObj instanceof Integer)
      {
        cp.rows = (Integer) rowObj;
      }

      Object maxColumnsObj = attrs.get("maxColumns");

      if (maxColumnsObj instanceof Integer)
      {
        cp.maxColumns = (Integer) maxColumnsObj;
      }
    }
    else if (component instanceof CorePanelSideBar)
    {
      CorePanelSideBar c = (CorePanelSideBar) component;
      cp.layout = "vertical";
      cp.inlineStyle = c.getInlineStyle();
    }
    else if (component instanceof CorePanelTip)
    {
      CorePanelTip c = (CorePanelTip) component;
      cp.layout = "vertical";
      cp.inlineStyle = c.getInlineStyle();
    }

    return cp;
  }

  /**
   * Null text means no title row, and a null rows or maxColumns means a single column.
   */
  class PanelComponentProperties
    implements ComponentProperties
  {
    public String text = null;
    public String inlineStyle = null;
    public String layout = null; // (vertical vs. horizontal)
    public String labelWidth = null;
    public Integer rows;
    public Integer maxColumns;
  }

  /**
   * Horizontal panels add up their children's non-negative widths, and other panels take the
   * widest child. For example, children of 10, -1 and 8 give 18 horizontally and 10 otherwise. The
   * result is 0 when no child is rendered.
   */
  public int getPreferredWidth(FacesContext context, UIComponent c)
  {
    PanelComponentProperties cp = (PanelComponentProperties) getProperties(context, c);
    boolean isHorizontal = "horizontal".equals(cp.layout);

    List childList = c.getChildren();
    Iterator iter = childList.iterator();
    int toReturn = 0;

    while (iter.hasNext())
    {
      UIComponent child = (UIComponent) iter.next();
      boolean isRendered = child.isRendered();

      if (isRendered)
      {
        TelnetBasicRenderer r = Util.getRendererForComponent(context, child);

        if (r != null)
        {
          int childPref = r.getPreferredWidth(context, child);

          if (isHorizontal == true)
          {
            if (childPref >= 0)
            {
              toReturn += childPref;
            }
          }
          else
          {
            if (childPref > toReturn)
            {
              toReturn = childPref;
            }
          }
        }
      }
    }

    return toReturn;
  }

  /**
   * Returns the largest label width among rendered children, or 0 when there are none.
   */
  public int getPreferredLabelWidth(FacesContext context, UIComponent c)
  {
    // The label width is the maximum of all the label widths inside of it.
    List childList = c.getChildren();
    Iterator iter = childList.iterator();
    int renderedChildCount = 0;
    int maxLabelWidth = 0;

    while (iter.hasNext())
    {
      UIComponent child = (UIComponent) iter.next();
      boolean isRendered = child.isRendered();

      if (isRendered)
      {
        ++renderedChildCount;
        TelnetBasicRenderer renderer = Util.getRendererForComponent(context, child);
        int labelWidth = (renderer == null) ? 0 : renderer.getPreferredLabelWidth(context, child);

        if (labelWidth > maxLabelWidth)
        {
          maxLabelWidth = labelWidth;
        }
      }
    }

    return maxLabelWidth;
  }
}
