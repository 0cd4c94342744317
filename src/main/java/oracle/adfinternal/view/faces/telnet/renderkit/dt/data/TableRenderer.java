/*
 * Renders a table as text. A span holds horizontal rules, an optional "Rows a-b of n" line, and a
 * table with one header row and one row per available data row. When the table has a selection
 * component, an extra leading column marks selected rows with "x", and the selection component is
 * rendered below the table. A TableContext, stored through Util, switches the column renderers
 * between header and row mode, and a pushed layout frame shares the available width across the
 * columns. getPreferredWidth repeats the same header and row passes to measure instead of draw.
 * Both passes move the current row with setRowIndex and restore the saved row key afterwards.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.data.CoreColumn;
import oracle.adf.view.faces.component.core.data.CoreTable;
import oracle.adf.view.faces.model.RowKeySet;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.LayoutProperties;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Style;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

/**
 * Renderer for the Table component.
 *
 */
public class TableRenderer extends TelnetBasicRenderer
{
  /**
   * Opens an outer span that both branches below rely on and that is closed at the very end. It
   * then draws either the full table or, when the row count is known to be zero, the empty text.
   */
  public void encodeEnd(FacesContext context, UIComponent component)
    throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    TableComponentProperties cp = 
        (TableComponentProperties)getProperties(context, component);

    LayoutProperties peekLayoutProperties = Util.peekLayoutProperties(context);

    // The style is computed once from the table's inline style and the enclosing frame's style. It
    // is reused for the spans and copied for the cells.
    Style style = Style.parseStyle(cp.inlineStyle, peekLayoutProperties.style);

    String styleString = style.getStyleString();

   writer.startElement("span", component);
   writer.writeAttribute("class", "table", null);

    CoreTable table = (CoreTable)component;

    // A row count of -1 (unknown) is non-zero too, so a table of unknown size still takes the full
    // rendering path; only a count known to be zero shows the empty text.
    if (cp.totalRows != 0)
    {
      // Create a context to determine which row we are currently rendering
      TableContext tContext = new TableContext();
      // Stored so that ColumnRenderer can read the phase. It is cleared again at the end of this
      // branch.
      Util.setTableContext(context, tContext);

      writer.startElement("span", component);
      writer.writeAttribute("style", styleString, null);
      writer.startElement("hr", table);
      writer.endElement("hr");

      String rangeText = getRangeText(table, cp);

      if (rangeText != null)
      {
        writer.startElement("div", component);
        writer.writeText(rangeText, null);
        writer.endElement("div");
      }


      UIComponent selection = table.getSelection();

      boolean isSelect = selection != null;

      writer.startElement("table", component);

      List allChildren = table.getChildren();
      // Only CoreColumn children become columns. Any other child of the table is not drawn by this
      // renderer.
      List columnChildren = new ArrayList();

      Iterator childIterator = allChildren.iterator();

      while( childIterator.hasNext() )
      {
        Object next = childIterator.next();
        if (next instanceof CoreColumn)
          columnChildren.add(next);
      }

      int columnCount = columnChildren.size();

      LayoutProperties cellLayoutProperties = 
        new LayoutProperties(peekLayoutProperties);
      cellLayoutProperties.style = new Style(style);
      // Each cell's frame gets the table's available width divided by the number of columns,
      // shared evenly.
      cellLayoutProperties.availableWidth /= columnCount;

      Util.pushLayoutProperties(context, cellLayoutProperties);

      writer.startElement("tr", table);

      // A blank cell above the selection column keeps the header cells aligned with the data
      // cells.
      if (isSelect)
      {
        writer.startElement("td", table);
        writer.writeText("\u00a0", null);
        writer.endElement("td");
      }

      tContext.setInTableBodyHeaderPhase(true);

      Iterator columns = columnChildren.iterator();

      while( columns.hasNext() )
      {
        CoreColumn next = (CoreColumn)columns.next();

        super.encodeRecursive(context, next);

        // A non-breaking-space spacer cell goes between neighbouring columns but not after the
        // last one, so n columns get n-1 spacers.
        if (columns.hasNext())
        {
            writer.startElement("td", table);
            writer.writeText("\u00a0", null);
            writer.endElement("td");
        }
      }

      tContext.setInTableBodyHeaderPhase(false);

      writer.endElement("tr");

      

      // -1 means "keep going until no row is available". When rows is 0 (show everything), a known
      // total gives that many rows and an unknown total gives -1. Otherwise rows is the page size.
      // For example, first=10 and rows=5 try indices 10 to 14 and stop early at the first
      // unavailable row.
      int numberToAttempt = -1;

      if (cp.rangeRows == 0)
      {
        if (cp.totalRows >= 0)
          numberToAttempt = cp.totalRows;
      }
      else 
      {
        numberToAttempt = cp.rangeRows;
      }

      // Saved because setRowIndex in the loop moves the table's current row; setRowKey after the
      // loop puts it back.
      Object oldRowKey = table.getRowKey();

      RowKeySet selectionState = table.getSelectionState();

      for (int i = cp.rangeStart; 
           numberToAttempt == -1  || i < cp.rangeStart + numberToAttempt; 
           i++)
      {
        table.setRowIndex(i);

        boolean available = table.isRowAvailable();

        if (!available)
          break;

        writer.startElement("tr", table);

        boolean selected = false;

        if (isSelect)
        {
          // Asked with no argument after setRowIndex, so it answers for the row just made current.
          // A selected row shows "x" and any other row shows a blank.
          selected = selectionState.isContained();

          writer.startElement("td", table);
          if (selected)
            writer.writeText("x", null);
          else 
            writer.writeText("\u00a0", null);
          writer.endElement("td");
        }

        columns = columnChildren.iterator();

        while( columns.hasNext() )
        {
          CoreColumn next = (CoreColumn)columns.next();

          super.encodeRecursive(context, next);

          if (columns.hasNext())
          {
            writer.startElement("td", table);
            writer.writeText("\u00a0", null);
            writer.endElement("td");
          }
        }
        writer.endElement("tr");
      }

      table.setRowKey(oldRowKey);

      // Pops the cell frame pushed before the header row, so the selection component below is laid
      // out with the enclosing frame.
      Util.popLayoutProperties(context);

      writer.endElement("table");

      if (selection != null)
      {
        writer.startElement("div", selection);
        super.encodeRecursive(context, selection);
        writer.endElement("div");
      }

      writer.startElement("hr", component);
      writer.endElement("hr");

      writer.endElement("span");

      // Cleared so that column width queries outside a table find no context and return 0.
      Util.setTableContext(context, null);
   }
   else 
   {
      // A null or empty text writes nothing here, so only the empty outer span remains.
      String emptyText = table.getEmptyText();

      if ((emptyText != null) &&
          (emptyText.length() > 0))
      {
        writer.startElement("hr", table);
        writer.endElement("hr");
        writer.startElement("span", component);
        writer.writeAttribute("style", styleString, null);
        writer.writeText(emptyText, null);
        writer.endElement("span");
        writer.startElement("hr", table);
        writer.endElement("hr");
    }
    }
    // Table always gets its own section for children
    writer.endElement("span");
  }

  /**
   * True only for CoreTable components.
   */
  protected boolean isCorrectRenderer(FacesContext context, 
                                      UIComponent component)
  {
    boolean isTable = (component instanceof CoreTable);
    return isTable;
  }

  /**
   * Reads the row count (-1 when unknown), the first row index, the page size (0 means all rows)
   * and the inline style. The cast requires a CoreTable.
   */
  protected TelnetBasicRenderer.ComponentProperties getProperties(FacesContext context, 
                                                UIComponent component)
  {
    TableComponentProperties cp = new TableComponentProperties();

    CoreTable table = (CoreTable)component;

    cp.totalRows = table.getRowCount();
    cp.rangeStart = table.getFirst();
    cp.rangeRows = table.getRows();
    cp.inlineStyle = table.getInlineStyle();

    return cp;
  }

  public class TableComponentProperties
    implements TelnetBasicRenderer.ComponentProperties
  {
    public int totalRows = 0;
    public int rangeStart = 0;
    public int rangeRows = 0;
    public String inlineStyle = null;

    public int actualStartRow = -1;
    public int actualRowsDisplayed = -1;
    public String actualSelectionString = null;
    
  };

  /**
   * Returns null when all rows are shown (rows 0), when the total is 0, or when no row falls in
   * the range. For example, first=0, rows=10, total=25 gives "Rows 1-10 of 25". first=20 with the
   * same rows and total leaves 5 rows and gives "Rows 21-25 of 25". One row gives "Row 21".
   */
  String getRangeText(CoreTable table,
                      TableComponentProperties cp)
  {
    if (cp.rangeRows == 0)
      return null;
    if (cp.totalRows == 0)
      return null;

    int numberOfRows = 0;

    // With an unknown total, it counts the available rows in the range one by one, then restores
    // the row key. Here "of n" is never added, so seven rows from the start read "Rows 1-7".
    if (cp.totalRows == -1)
    {
      // Row count unknown: count the available rows in the range
      Object oldKey = table.getRowKey();

      int rangeEnd = cp.rangeStart + cp.rangeRows;

      for (int i = cp.rangeStart; i < rangeEnd; i++)
      {
        table.setRowIndex(i);

        boolean isAvailable = table.isRowAvailable();

        if (!isAvailable)
          break;
        
        numberOfRows++;
      }

      table.setRowKey(oldKey);
    }
    else if ((cp.totalRows - cp.rangeStart) < cp.rangeRows)
    {
      numberOfRows = cp.totalRows - cp.rangeStart;
    }
    else 
    {
      numberOfRows = cp.rangeRows;
    }

    if (numberOfRows == 0)
      return null;

    String rangeText = null;
    
    if (numberOfRows > 1) 
      rangeText = new StringBuffer().append("Rows ").
        append(cp.rangeStart + 1).
        append("-").
        append(cp.rangeStart + numberOfRows).
        toString();
    else
      rangeText = new StringBuffer().append("Row ").
        append(cp.rangeStart + numberOfRows).
        toString();
    
    // " of n" is added only when the total is known and positive.
    if (cp.totalRows > 0)
      rangeText = new StringBuffer().append(rangeText).
        append(" of ").
        append(cp.totalRows).
        toString();

    return rangeText;
  }

  /**
   * The width is the largest of three values: the range text length, the estimated width of a row
   * of cells, and the selection component's width. It sets and clears its own TableContext and
   * moves the current row, restoring it afterwards, so it must not run in the middle of
   * encodeEnd's row loop.
   */
  public int getPreferredWidth(FacesContext context, UIComponent component)
  {
    CoreTable table = (CoreTable)component;

    TableComponentProperties cp = 
      (TableComponentProperties)getProperties(context, component);

    int prefWidth = 0;

    String rangeText = getRangeText(table, cp);

    if (rangeText != null)
      prefWidth += rangeText.length();

    ///////////////////////////////////////////////////////////
    // Compute widest potential row.

    // Create a context to determine which row we are going to render
    TableContext tContext = new TableContext();
    Util.setTableContext(context, tContext);

   List allChildren = table.getChildren();
      List columnChildren = new ArrayList();

      Iterator childIterator = allChildren.iterator();

      while( childIterator.hasNext() )
      {
        Object next = childIterator.next();
        if (next instanceof CoreColumn)
          columnChildren.add(next);
      }

    int columnCount = columnChildren.size();

    // Records which columns render, so that spacers are counted only between those.
    boolean[] columnIsRendered = new boolean[columnCount];
    int[] maxColumnWidths = new int[columnCount];

    // First, figure out the header widths
    tContext.setInTableBodyHeaderPhase(true);
    
    // Header pass: with the header flag set, each column reports its header text length.
    for (int i = 0; i < columnCount; i++)
    {
      CoreColumn next = (CoreColumn)columnChildren.get(i);
      
      if (next.isRendered()) {
        columnIsRendered[i] = true;
        
        TelnetBasicRenderer renderer = Util.getRendererForComponent(context, next);
        
        int localPrefWidth = renderer.getPreferredWidth(context, next);
        
        if (localPrefWidth > maxColumnWidths[i] )
          maxColumnWidths[i] = localPrefWidth;
      }
    }

    tContext.setInTableBodyHeaderPhase(false);

    // Next, figure out the most complex set of cell contents
    int numberToAttempt = -1;

    // Same row limit as in encodeEnd, so the rows measured are the rows that would be drawn.
    if (cp.rangeRows == 0)
    {
      if (cp.totalRows >= 0)
        numberToAttempt = cp.totalRows;
    }
    else 
    {
      numberToAttempt = cp.rangeRows;
    }

    Object oldRowKey = table.getRowKey();

    for (int i = cp.rangeStart; 
         numberToAttempt == -1  || i < cp.rangeStart + numberToAttempt; 
         i++)
    {
      table.setRowIndex(i);
      
      boolean available = table.isRowAvailable();
      
      if (!available)
        break;
      
      for (int j = 0; j < columnCount; j++)
      {
        CoreColumn next = (CoreColumn)columnChildren.get(j);

        if (next.isRendered()) {
          columnIsRendered[j] = true;

          TelnetBasicRenderer renderer = Util.getRendererForComponent(context, next);
        
          int localPrefWidth = renderer.getPreferredWidth(context, next);
         
          if (localPrefWidth > maxColumnWidths[j] )
            maxColumnWidths[j] = localPrefWidth;
        }
      }
    }
    
    table.setRowKey(oldRowKey);

    int maxWidth = 0;

    for (int i = 0; i < maxColumnWidths.length; i++)
    {
      if (maxColumnWidths[i] > maxWidth)
        maxWidth = maxColumnWidths[i];
    }

    // Every column is assumed to be as wide as the widest one. Widths 4, 10 and 6 give 10 × 3 =
    // 30; with a selection column this becomes 31, and with two spacers between the three rendered
    // columns it becomes 33.
    int cellPrefWidth = maxWidth * columnCount;

    if (table.getSelection() != null)
      cellPrefWidth += 1;

    // Determine extra space
    int extraSpace = 0;
    
    for (int i = 0; i < columnIsRendered.length; i++)
    {
      if (columnIsRendered[i])
        extraSpace ++;
    }

    // n rendered columns have n-1 spacers between them, and an empty table has none.
    if (extraSpace > 0)
      extraSpace--;

    cellPrefWidth += extraSpace;

    if (cellPrefWidth > prefWidth) 
      prefWidth = cellPrefWidth;

    ///////////////////////////////////////////////////
    // Select block

    UIComponent selection = table.getSelection();

    // The selection component below the table may be wider than the table itself; if so, its width
    // wins.
    if (selection != null)
    {
      TelnetBasicRenderer renderer = 
        Util.getRendererForComponent(context, selection);

      int selPrefWidth = renderer.getPreferredWidth(context, selection);

      if (selPrefWidth > prefWidth) 
        prefWidth = selPrefWidth;
    }

    Util.setTableContext(context, null);

    return prefWidth;
  }
}
