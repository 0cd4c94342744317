/*
 * Renders a CoreTable as a "table" element with range attributes, an "emptyText" element, a header
 * row and one "tr" per data row in the current range, followed by two "hidden" elements holding
 * the rendered range ("start,count") and the selected row indices relative to the range start.
 * internalDecode reads those hidden values back from the request and records them on the previous
 * properties object. It then turns a "tableSelectionChange" or "tableRangeChange" action into a
 * SelectionEvent or RangeChangeEvent. For partial updates, internalRenderTrackedChanges writes
 * only the changed attributes and hands row output to internalRenderChildrenInPUR, which wraps
 * rows beyond the previously displayed count in "newElement". A TableContext is published through
 * Util while children are encoded, and the table's row index is saved and restored around every
 * row walk.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.data;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.core.data.CoreColumn;
import oracle.adf.view.faces.component.core.data.CoreTable;
import oracle.adf.view.faces.component.core.data.CoreTableSelectOne;
import oracle.adf.view.faces.event.RangeChangeEvent;
import oracle.adf.view.faces.event.SelectionEvent;
import oracle.adf.view.faces.model.RowKeySet;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/** Renderer for table
 */
public class TableRenderer extends TelnetBasicRenderer
{
  /**
   * Full render path. currentcp is cast to TableComponentProperties without a check, so it must be
   * the object built by getProperties.
   */
  protected void internalRenderComponent(FacesContext context, 
                                      UIComponent component,
                                      ComponentProperties currentcp) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    TableComponentProperties cp = (TableComponentProperties) currentcp;
    CoreTable table = (CoreTable) component;
    String id = component.getClientId(context);

    writer.startElement("table", component);
    writer.writeAttribute("id", id, null);

    // The range attributes come from the getProperties snapshot rather than the live table, so
    // they match the values internalRenderTrackedChanges later compares.
    writer.writeAttribute("totalRows", new Integer(cp.totalRows), null);
    writer.writeAttribute("rangeRows", new Integer(cp.rangeRows), null);
    writer.writeAttribute("rangeStart", new Integer(cp.rangeStart), null);

    if (cp.inlineStyle != null)
      writer.writeAttribute("inlineStyle", cp.inlineStyle, null);

    if (cp.hideRangeInfoDisplay != null)
      writer.writeAttribute("hideRangeInfoDisplay", cp.hideRangeInfoDisplay, null);

    int rowStart = 0;
    int rowEnd = 0;

    // Computes the half-open row range [rowStart, rowEnd). A rangeRows of 0 means no paging, so
    // rendering starts at row 0. A negative totalRows (unknown count) gives Integer.MAX_VALUE, and
    // the row loop then stops at the first unavailable row. Example: totalRows 25, rangeStart 20,
    // rangeRows 10 gives remaining 5, rowsToRender 5, rowEnd 25.
    if (cp.rangeRows == 0)
    {
      rowStart = 0;
      if (cp.totalRows >= 0)
        rowEnd = cp.totalRows;
      else
        rowEnd = Integer.MAX_VALUE;
    }
    else
    {
      rowStart = cp.rangeStart;

      if (cp.totalRows >= 0)
      {
        int remaining = cp.totalRows - cp.rangeStart;
        int rowsToRender = remaining < cp.rangeRows ? remaining : cp.rangeRows;
        rowEnd = rowStart + rowsToRender;
      }
      else
      {
        rowEnd = Integer.MAX_VALUE;
      }
    }

    // The selection string is computed once and written both as the table's value attribute and in
    // the __slctd hidden field, which internalDecode reads back as the baseline selection.
    String selectedString = getSelectionString(table, rowStart, rowEnd);
    writer.writeAttribute("value", selectedString, null);

    // Column renderers reached by encodeRecursive can read this context. It is removed again at
    // the end of the method.
    TableContext tContext = new TableContext();
    Util.setTableContext(context, tContext);

    // A null emptyText becomes "" so the emptyText element always carries a value attribute.
    String emptyText = cp.emptyText == null ? "" : cp.emptyText;

    String emptyTextId = getEmptyTextId(id);
    writer.startElement("emptyText", null);
    writer.writeAttribute("id", emptyTextId, null);
    writer.writeAttribute("value", emptyText, null);
    writer.endElement("emptyText");

    UIComponent selection = table.getSelection();
    if (selection != null)
    {
      super.encodeRecursive(context, selection);
    }

    List columns = table.getChildren();

    // Children that are not CoreColumn are removed from the list returned by getChildren(). Each
    // remaining column has EMPTY_COMPONENT_PROPERTIES registered as its current PUR properties
    // under its client id.
    Iterator columnsIterator = columns.iterator();
    while (columnsIterator.hasNext())
    {
      Object next = columnsIterator.next();
      if (!(next instanceof CoreColumn))
        columnsIterator.remove();
      else
      {
        String columnId = ((CoreColumn) next).getClientId(context);

        Util.setCurrentComponentPURProperties(context, columnId, EMPTY_COMPONENT_PROPERTIES);
      }
    }

    // The columns are copied after filtering, so every element can be cast to CoreColumn.
    int columnCount = columns.size();
    CoreColumn[] columnsArray = new CoreColumn[columnCount];

    for (int i = 0; i < columnCount; i++)
    {
      columnsArray[i] = (CoreColumn) columns.get(i);
    }

    writer.startElement("tbody", null);
    String bodyId = getBodyId(id);
    writer.writeAttribute("id", bodyId, null);

    writer.startElement("tr", null);
    String headerId = getHeaderId(id);
    writer.writeAttribute("id", headerId, null);
    writer.writeAttribute("type", "header", null);

    // While this flag is set, each column is encoded once for the header row. It is cleared before
    // the data rows, so the same column children then produce cell content.
    tContext.setInTableBodyHeaderPhase(true);

    for (int i = 0; i < columnsArray.length; i++)
    {
      super.encodeRecursive(context, columnsArray[i]);
    }

    tContext.setInTableBodyHeaderPhase(false);

    writer.endElement("tr");
    writer.writeText("\n", null);

    // Each iteration moves the table to row i so the column children resolve against that row's
    // data. The original index is restored after the closing tags.
    int oldIndex = table.getRowIndex();
    int actualRowEnd = rowEnd;
    for (int i = rowStart; i < rowEnd; i++)
    {
      table.setRowIndex(i);

      boolean isAvailable = table.isRowAvailable();
      // When totalRows is unknown, rowEnd is Integer.MAX_VALUE and this break is the only way out
      // of the loop. actualRowEnd records where rendering really stopped, for the hidden count.
      if (!isAvailable)
      {
        actualRowEnd = i;
        break;
      }
      writer.startElement("tr", null);
      // Row ids are 1-based and relative to the range start: with rangeStart 20, row 20 gets the
      // suffix "__row1".
      int rowIdIndex = i - rowStart + 1;
      String rowId = getRowId(id, rowIdIndex);
      writer.writeAttribute("id", rowId, null);
      
      for (int j = 0; j < columnsArray.length; j++)
      {
        super.encodeRecursive(context, columnsArray[j]);
      }

      writer.endElement("tr");
      writer.writeText("\n", null);
    }

    writer.endElement("tbody");
    writer.endElement("table");
    writer.writeText("\n", null);

    table.setRowIndex(oldIndex);

    String hiddenId = getHiddenRangeId(id);
    // Example: rowStart 20 with 5 rows rendered gives "20,5". internalDecode parses this value
    // back from the request.
    int rowsDisplayed = actualRowEnd - rowStart;
    String hiddenValue = new StringBuffer()
      .append(rowStart)
      .append(",")
      .append(rowsDisplayed)
      .toString();

    writer.startElement("hidden", null);
    writer.writeAttribute("id", hiddenId, null);
    writer.writeAttribute("name", hiddenId, null);
    writer.writeAttribute("value", hiddenValue, null);
    writer.endElement("hidden");

    String selectedId = getHiddenSelectedId(id);
    writer.startElement("hidden", null);
    writer.writeAttribute("id", selectedId, null);
    writer.writeAttribute("name", selectedId, null);
    writer.writeAttribute("value", selectedString, null);
    writer.endElement("hidden");

    Util.setTableContext(context, null);
  }

  /**
   * Walks the same [rowStart, rowEnd) range, stopping at the first unavailable row. Positioning
   * the table on each row lets isContained() test that row. Each selected row appends its index
   * relative to rowStart plus a comma. Example: rowStart 20 with rows 21 and 23 selected builds
   * "1,3," and the trailing comma is then trimmed. The result is empty when there is no selection
   * state or no selected row.
   */
  protected String getSelectionString(CoreTable table, int rowStart, int rowEnd)
  {
    StringBuffer selStringBuf = new StringBuffer();

    RowKeySet selState = table.getSelectionState();

    if (selState != null)
    {
      int oldIndex = table.getRowIndex();

      for (int i = rowStart; i < rowEnd; i++)
      {
        table.setRowIndex(i);

        boolean isAvailable = table.isRowAvailable();
        if (!isAvailable)
          break;

        boolean isSelected = selState.isContained();
        if (isSelected)
        {
          int relativeIndex = i - rowStart;
          selStringBuf.append(relativeIndex);
          selStringBuf.append(',');
        }
      }

      table.setRowIndex(oldIndex);
    }

    int selStringBufLength = selStringBuf.length();

    if (selStringBufLength > 0)
    {
      selStringBuf.setLength(selStringBufLength - 1);
    }

    return selStringBuf.toString();
  }

  /**
   * Partial-update counterpart of internalRenderComponent. It uses the same range computation but
   * does not write the table, tbody or header tags. Existing rows get only their cells re-encoded,
   * and rows the client did not show before are written in full.
   */
  protected void internalRenderChildrenInPUR(FacesContext context, 
                                           UIComponent component,
                                           TableComponentProperties oldcp,
                                           TableComponentProperties cp)
    throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();

    CoreTable table = (CoreTable) component;
    String id = component.getClientId(context);

    int rowStart = 0;
    int rowEnd = 0;

    if (cp.rangeRows == 0)
    {
      rowStart = 0;
      if (cp.totalRows >= 0)
        rowEnd = cp.totalRows;
      else
        rowEnd = Integer.MAX_VALUE;
    }
    else
    {
      rowStart = cp.rangeStart;

      if (cp.totalRows >= 0)
      {
        int remaining = cp.totalRows - cp.rangeStart;
        int rowsToRender = remaining < cp.rangeRows ? remaining : cp.rangeRows;
        rowEnd = rowStart + rowsToRender;
      }
      else
      {
        rowEnd = Integer.MAX_VALUE;
      }
    }

    String selectedString = getSelectionString(table, rowStart, rowEnd);
    // The comparison baseline is actualSelectionString, which internalDecode copied from the
    // client's submitted __slctd field.
    Util.writeTrackedChangeStringIfChanged(writer, id, "value", oldcp.actualSelectionString, selectedString);

    TableContext tContext = new TableContext();
    Util.setTableContext(context, tContext);

    UIComponent selection = table.getSelection();
    if (selection != null)
    {
      super.encodeRecursive(context, selection);
    }

    // Same column filtering as the full render, but column PUR properties are not registered here.
    List columns = table.getChildren();
    Iterator columnsIterator = columns.iterator();
    while (columnsIterator.hasNext())
    {
      Object next = columnsIterator.next();
      if (!(next instanceof CoreColumn))
        columnsIterator.remove();
    }

    int columnCount = columns.size();
    CoreColumn[] columnsArray = new CoreColumn[columnCount];

    for (int i = 0; i < columnCount; i++)
    {
      columnsArray[i] = (CoreColumn) columns.get(i);
    }

    String tBodyId = getBodyId(id);
    String tHeaderId = getHeaderId(id);

    // The body and header elements are not written in this pass, but their ids are still added to
    // the rendered list.
    Util.addIdToRenderedList(context, tBodyId);
    Util.addIdToRenderedList(context, tHeaderId);

    // The parent id is set to the header id while header cells are encoded and then to each row id
    // in turn. The previous value is restored once the rows are done.
    String oldParentId = tContext.getParentId();
    tContext.setParentId(tHeaderId);
    tContext.setInTableBodyHeaderPhase(true);

    for (int i = 0; i < columnsArray.length; i++)
    {
      super.encodeRecursive(context, columnsArray[i]);
    }

    tContext.setInTableBodyHeaderPhase(false);

    int oldIndex = table.getRowIndex();
    int actualRowEnd = rowEnd;
    for (int i = rowStart; i < rowEnd; i++)
    {
      table.setRowIndex(i);

      boolean isAvailable = table.isRowAvailable();
      if (!isAvailable)
      {
        actualRowEnd = i;
        break;
      }

      int rowIdIndex = i - rowStart + 1;
      // A row is new when its 1-based index exceeds the row count the client reported. Example:
      // actualRowsDisplayed 3 and a range of 5 rows means rows 4 and 5 are written as full "tr"
      // markup inside "newElement" under the body id. If decode recorded no range, the value stays
      // -1 and every row counts as new.
      boolean isNewRow = rowIdIndex > oldcp.actualRowsDisplayed;
      String rowId = getRowId(id, rowIdIndex);
      tContext.setParentId(rowId);
      Util.addIdToRenderedList(context, rowId);

      if (!isNewRow)
      {
        for (int j = 0; j < columnsArray.length; j++)
        {
          super.encodeRecursive(context, columnsArray[j]);
        }
      }
      else
      {
        // The new-element flag is set only while this row's markup is written and is cleared right
        // after.
        Util.setPURNewElementFlag(context, true);
        writer.startElement("newElement", null);
        writer.writeAttribute("parent", tBodyId, null);
        writer.startElement("tr", null);
        writer.writeAttribute("id", rowId, null);

        for (int j = 0; j < columnsArray.length; j++)
        {
          super.encodeRecursive(context, columnsArray[j]);
        }

        writer.endElement("tr");
        writer.writeText("\n", null);
        writer.endElement("newElement");
        Util.setPURNewElementFlag(context, false);
      }
    }

    table.setRowIndex(oldIndex);
    tContext.setParentId(oldParentId);

    String hiddenId = getHiddenRangeId(id);
    int rowsDisplayed = actualRowEnd - rowStart;
    String hiddenValue = new StringBuffer()
      .append(rowStart)
      .append(",")
      .append(rowsDisplayed)
      .toString();

    writer.startElement("hidden", null);
    writer.writeAttribute("id", hiddenId, null);
    writer.writeAttribute("name", hiddenId, null);
    writer.writeAttribute("value", hiddenValue, null);
    writer.endElement("hidden");

    String selectedId = getHiddenSelectedId(id);
    writer.startElement("hidden", null);
    writer.writeAttribute("id", selectedId, null);
    writer.writeAttribute("name", selectedId, null);
    writer.writeAttribute("value", selectedString, null);
    writer.endElement("hidden");

    Util.setTableContext(context, null);
  }

  /**
   * The id helpers append a fixed suffix to the table's client id, e.g. "t1" becomes "t1__body".
   * Rendering and decoding must build the same ids for the hidden fields to round-trip.
   */
  protected String getBodyId(String id)
  {
    return new StringBuffer().append(id).append("__body").toString();
  }

  protected String getHeaderId(String id)
  {
    return new StringBuffer().append(id).append("__header").toString();
  }

  protected String getEmptyTextId(String id)
  {
    return new StringBuffer().append(id).append("__emptyText").toString();
  }

  /**
   * Example: id "t1" with relativeRow 3 gives "t1__row3".
   */
  protected String getRowId(String id, int relativeRow)
  {
    return new StringBuffer()
      .append(id)
      .append("__row")
      .append(relativeRow)
      .toString();
  }

  protected String getHiddenRangeId(String id)
  {
    return new StringBuffer().append(id).append("__rng").toString();
  }

  protected String getHiddenSelectedId(String id)
  {
    return new StringBuffer().append(id).append("__slctd").toString();
  }

  protected boolean isCorrectRenderer(FacesContext context, 
                                      UIComponent component)
  {
    boolean isTable = component instanceof CoreTable;

    return isTable;
  }

  /**
   * Snapshots the table state that rendering and tracked-change comparison use. getRowCount() may
   * be negative; the range logic treats that as an unknown total.
   */
  protected ComponentProperties getProperties(FacesContext context, 
                                              UIComponent component)
  {
    TableComponentProperties cp = new TableComponentProperties();

    CoreTable table = (CoreTable) component;
    cp.totalRows = table.getRowCount();
    cp.rangeStart = table.getFirst();
    cp.rangeRows = table.getRows();
    cp.inlineStyle = table.getInlineStyle();
    cp.emptyText = table.getEmptyText();

    Map attrs = table.getAttributes();

    Object hideRangeInfoDisplayObj = attrs.get("hideRangeInfoDisplay");
    cp.hideRangeInfoDisplay = Util.getConstantBoolean(hideRangeInfoDisplayObj);

    return cp;
  }

  /**
   * getProperties fills the first six fields. The last three keep their -1/null defaults unless
   * internalDecode sets them on the previous request's properties object, which
   * internalRenderChildrenInPUR then receives as oldcp.
   */
  public class TableComponentProperties implements ComponentProperties
  {
    public int totalRows = 0;
    public int rangeStart = 0;
    public int rangeRows = 0;
    public String inlineStyle = null;
    public String emptyText = null;
    public Boolean hideRangeInfoDisplay;

    // Additional PUR properties
    public int actualStartRow = -1;
    /**
     * -1 means no range was recorded from the request, which makes every row count as new in
     * internalRenderChildrenInPUR.
     */
    public int actualRowsDisplayed = -1;
    public String actualSelectionString = null;
  }

  /**
   * Reads the hidden range and selection fields the client submitted, records them on the old PUR
   * properties, and converts a matching action parameter into a queued event.
   */
  protected void internalDecode(FacesContext context, UIComponent component)
  {
    Map requestParameterMap = context.getExternalContext().getRequestParameterMap();
    String id = component.getClientId(context);

    // Determine start row and number of rows rendered
    int actualStartRow = -1;
    int actualRowsDisplayed = -1;
    String hiddenRangeId = getHiddenRangeId(id);
    String hiddenRangeString = (String) requestParameterMap.get(hiddenRangeId);

    if (hiddenRangeString != null && hiddenRangeId.length() > 0)
    {
      StringTokenizer st = new StringTokenizer(hiddenRangeString, ",");

      // Exactly two tokens are required. "20,5" gives startIndex 20 and numberOfRows 5, and the
      // count is then clamped to the rows that exist now. If parsing fails, both values stay -1.
      int tokenCount = st.countTokens();
      if (tokenCount == 2)
      {
        try
        {
          String startIndexString = st.nextToken();
          int startIndex = Integer.parseInt(startIndexString);
          String numberOfRowsString = st.nextToken();
          int numberOfRows = Integer.parseInt(numberOfRowsString);
          numberOfRows = getAvailableRowCount((CoreTable) component, startIndex, numberOfRows);

          // These values are stored on the old properties object so the partial render compares
          // against what the client actually displayed.
          Object properties = Util.getOldComponentPURProperties(context, id);
          if (properties != null && properties instanceof TableComponentProperties)
          {
            TableComponentProperties cp = (TableComponentProperties) properties;
            cp.actualStartRow = startIndex;
            cp.actualRowsDisplayed = numberOfRows;
          }

          actualStartRow = startIndex;
          actualRowsDisplayed = numberOfRows;
        }
        catch (NumberFormatException ex)
        {
          ;
        }
      }
    }

    // Size of the selection flag arrays; the range may be unknown (-1)
    int selectedLength = actualRowsDisplayed < 0 ? 0 : actualRowsDisplayed;

    // Holds one flag per displayed row. It has zero length when the range could not be read.
    boolean[] oldSelected = new boolean[selectedLength];
    String oldSelectedId = getHiddenSelectedId(id);
    String oldSelectionString = (String) requestParameterMap.get(oldSelectedId);

    if (oldSelectionString != null)
    {
      Object properties = Util.getOldComponentPURProperties(context, id);
      if (properties != null && properties instanceof TableComponentProperties)
      {
        TableComponentProperties cp = (TableComponentProperties) properties;
        cp.actualSelectionString = oldSelectionString;
      }

      try
      {
        // Parsing goes into a temporary array, so a non-numeric token leaves oldSelected all false
        // instead of partly filled. Example: "1,3" with 5 rows sets flags 1 and 3; indices outside
        // 0..4 are ignored.
        boolean[] tempOldSelected = new boolean[selectedLength];

        StringTokenizer stOldSel = new StringTokenizer(oldSelectionString, ",");
        while (stOldSel.hasMoreTokens())
        {
          String next = stOldSel.nextToken();
          int nextInt = Integer.parseInt(next);
          if (nextInt >= 0 && nextInt < tempOldSelected.length)
            tempOldSelected[nextInt] = true;
        }

        oldSelected = tempOldSelected;
      }
      catch (NumberFormatException ex)
      {
        ;
      }
    }

    // actionValue must start with this table's client id and a comma, e.g. "t1,0,2", so actions
    // aimed at other components are skipped.
    String actionType = (String) requestParameterMap.get("actionType");
    if ("tableSelectionChange".equals(actionType))
    {
      boolean[] newSelected = new boolean[selectedLength];

      String actionValue = (String) requestParameterMap.get("actionValue");
      if (actionValue != null)
      {
        String idStart = new StringBuffer().append(id).append(",").toString();

        if (actionValue.startsWith(idStart))
        {
          String selectionValue = actionValue.substring(idStart.length());

          StringTokenizer st = new StringTokenizer(selectionValue, ",");

          // Flags are filled into a temporary array. Tokens that are not numbers, and indices
          // outside the displayed range, are ignored.
          boolean[] tempNewSelected = new boolean[selectedLength];

          while (st.hasMoreTokens())
          {
            String next = st.nextToken();
            try
            {
              int nextInt = Integer.parseInt(next);
              if (nextInt >= 0 && nextInt < tempNewSelected.length)
                tempNewSelected[nextInt] = true;
            }
            catch (NumberFormatException ex)
            {
              ;
            }
          }

          newSelected = tempNewSelected;

          // Selection changes are applied only when the hidden range was parsed, because the flags
          // are mapped to absolute rows through actualStartRow.
          if (actualStartRow != -1 && actualRowsDisplayed != -1)
          {
            CoreTable table = (CoreTable) component;
            RowKeySet rks = table.getSelectionState();
            if (rks != null)
            {
              UIComponent selectComp = table.getSelection();
              // For a single-select table, the whole selection state is cleared before the per-row
              // differences are applied.
              if (selectComp instanceof CoreTableSelectOne)
                rks.clear();

              try
              {
                // The cleared clones collect only the keys that change. add() and remove() act on
                // the row the table is currently positioned on.
                RowKeySet unselected = (RowKeySet) rks.clone();
                unselected.clear();
                RowKeySet selected = (RowKeySet) rks.clone();
                selected.clear();

                int oldIndex = table.getRowIndex();

                // Compares the old and new flags row by row. Example: old "1,3" and new "1,2"
                // removes relative row 3 and adds relative row 2, at absolute rows
                // actualStartRow+3 and actualStartRow+2.
                for (int i = 0; i < actualRowsDisplayed; i++)
                {
                  int absoluteIndex = actualStartRow + i;
                  table.setRowIndex(absoluteIndex);

                  boolean isAvailable = table.isRowAvailable();
                  if (!isAvailable)
                    break;

                  if (oldSelected[i] && !newSelected[i])
                  {
                    unselected.add();
                    rks.remove();
                  }

                  if (!oldSelected[i] && newSelected[i])
                  {
                    selected.add();
                    rks.add();
                  }
                }

                table.setRowIndex(oldIndex);

                // The event is queued for every processed selection action, even when both sets
                // are empty.
                SelectionEvent se = new SelectionEvent(component, unselected, selected);
                table.queueEvent(se);
              }
              catch (CloneNotSupportedException ex)
              {
                ;
              }
            }
          }
        }
      }
    }
    else if ("tableRangeChange".equals(actionType))
    {
      String actionValue = (String) requestParameterMap.get("actionValue");
      if (actionValue != null)
      {
        String idStart = new StringBuffer().append(id).append(",").toString();

        if (actionValue.startsWith(idStart))
        {
          CoreTable table = (CoreTable) component;
          // Range changes are handled only for paged tables (rows > 0).
          int rangeRows = table.getRows();

          if (rangeRows > 0)
          {
            String selStart = actionValue.substring(idStart.length());
            int newRangeStart = -1;

            try
            {
              newRangeStart = Integer.parseInt(selStart);
            }
            catch (NumberFormatException ex)
            {
              // After a parse failure the warning is logged and newRangeStart stays -1, so no
              // event is queued.
              if (Util._LOG.isLoggable(Level.WARNING))
              {
                Object[] args = { actionType, actionValue };
                Util._LOG.log(Level.WARNING, 
                         "Problem parsing value {1} for action type {0}.", 
                         args);
              }
            }

            if (newRangeStart >= 0)
            {
              // Example: first 20, rows 10 and a requested start of 30 give an old range of 20–30
              // and a new range of 30–40.
              int oldStart = table.getFirst();
              int oldEnd = oldStart + rangeRows;
              int newEnd = newRangeStart + rangeRows;
              RangeChangeEvent rangeEvent = 
                new RangeChangeEvent(component, oldStart, oldEnd, newRangeStart, newEnd);

              component.queueEvent(rangeEvent);
            }
          }
        }
      }
    }
  }

  /**
   * Clamps the client-reported count to rows that exist now. A non-positive maxRows is returned
   * unchanged, and a negative start gives 0. maxRows is capped at the page size when paging is on.
   * With a known row count the result is min(maxRows, rowCount - startRow), floored at 0: rowCount
   * 25, start 20, maxRows 10 gives 5. With an unknown count, rows are probed one at a time and the
   * row index is restored afterwards.
   */
  private int getAvailableRowCount(CoreTable table, int startRow, int maxRows)
  {
    if (maxRows <= 0)
      return maxRows;
    if (startRow < 0)
      return 0;

    int rangeRows = table.getRows();
    if (rangeRows > 0 && maxRows > rangeRows)
      maxRows = rangeRows;

    int rowCount = table.getRowCount();
    if (rowCount >= 0)
      return Math.max(0, Math.min(maxRows, rowCount - startRow));

    int oldIndex = table.getRowIndex();
    int count = 0;
    while (count < maxRows)
    {
      table.setRowIndex(startRow + count);
      if (!table.isRowAvailable())
        break;
      count++;
    }
    table.setRowIndex(oldIndex);

    return count;
  }

  /**
   * Compares the old and new property snapshots and writes a tracked change only for attributes
   * that differ. The emptyText value is tracked on the emptyText element's own id. Row and
   * selection output is then delegated to internalRenderChildrenInPUR.
   */
  protected void internalRenderTrackedChanges(FacesContext context, 
                                           UIComponent component, 
                                           ComponentProperties ocp, 
                                           ComponentProperties ncp)
    throws IOException
  {
    TableComponentProperties oldcp = (TableComponentProperties) ocp;
    TableComponentProperties newcp = (TableComponentProperties) ncp;

    ResponseWriter writer = context.getResponseWriter();
    String id = component.getClientId(context);

    if (oldcp.rangeRows != newcp.rangeRows)
    {
      Util.writeTrackedChange(writer, id, "rangeRows", Integer.toString(newcp.rangeRows));
    }

    if (oldcp.rangeStart != newcp.rangeStart)
    {
      Util.writeTrackedChange(writer, id, "rangeStart", Integer.toString(newcp.rangeStart));
    }

    if (oldcp.totalRows != newcp.totalRows)
    {
      Util.writeTrackedChange(writer, id, "totalRows", Integer.toString(newcp.totalRows));
    }

    Util.writeTrackedChangeStringIfChanged(writer, id, "inlineStyle", oldcp.inlineStyle, newcp.inlineStyle);
    Util.writeTrackedChangeBooleanIfChanged(writer, id, "hideRangeInfoDisplay", oldcp.hideRangeInfoDisplay, newcp.hideRangeInfoDisplay);

    String emptyTextId = getEmptyTextId(id);
    Util.writeTrackedChangeStringIfChanged(writer, emptyTextId, "value", oldcp.emptyText, newcp.emptyText);
    Util.addIdToRenderedList(context, emptyTextId);

    internalRenderChildrenInPUR(context, component, oldcp, newcp);
  }
}
