/*
 * Checks how table.faces renders its tables and how it answers range and selection posts. The
 * items table has seven rows shown three at a time. The first test checks the header, the first
 * range, the hidden range field and the empty table's text. The second moves the range. The third
 * changes the selection against the posted range and previous selection, and checks what the
 * selection listener reports.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Tables: rows of the range, range changes and selection (table.jsp).
 */
public class TableTest
{
  @Test
  public void tableRendersItsRangeHeaderAndEmptyText() throws Exception
  {
    String tml = new Device().get("table.faces");
    // With totalRows 7, rangeRows 3 and rangeStart 0, only rows 0 to 2 are rendered.
    assertTrue(tml, tml.contains("<table id=\"form:items\" totalRows=\"7\" rangeRows=\"3\" rangeStart=\"0\" "
                                 + "hideRangeInfoDisplay=\"true\" value=\"\">"));
    // The header row gets the __header suffix; the name column has width 8 and empty content,
    // while the qty column holds its own output.
    assertTrue(tml, tml.contains("<tr id=\"form:items__header\" type=\"header\"><td width=\"8\" id=\"form:items:name\"></td>"
                                 + "<td id=\"form:items:qty\"><output id=\"form:items:h\" value=\"Qty\"></output></td></tr>"));
    // Row ids count from 1 (__row1 is index 0), while component ids use the 0-based index, as in
    // form:items:0:name.
    assertTrue(tml, tml.contains("<tr id=\"form:items__row1\"><td id=\"form:items:0:name\"><output id=\"form:items:0:n\" value=\"bolt\">"));
    assertTrue(tml, tml.contains("<output id=\"form:items:2:n\" value=\"washer\">"));
    // Three rows starting at 0 give only three row ids, so no fourth one is written.
    assertTrue(tml, !tml.contains("form:items__row4"));
    // The hidden range field holds start and row count, here 0,3.
    assertTrue(tml, tml.contains("<hidden id=\"form:items__rng\" name=\"form:items__rng\" value=\"0,3\">"));
    // A table with no rows writes its emptyText directly after the table tag.
    assertTrue(tml, tml.contains("<table id=\"form:empty\" totalRows=\"0\" rangeRows=\"0\" rangeStart=\"0\" value=\"\">"
                                 + "<emptyText id=\"form:empty__emptyText\" value=\"Nothing to pick\">"));
  }

  @Test
  public void rangeChangeMovesTheTableToTheNextRows() throws Exception
  {
    Device device = new Device();
    device.get("table.faces");
    // another table's value, and one that does not parse, move nothing
    String tml = device.post("actionType", "tableRangeChange", "actionValue", "form:empty,3");
    // The whole response is searched, so the table is not re-rendered at all, let alone moved.
    assertTrue(tml, !tml.contains("rangeStart"));
    tml = device.post("actionType", "tableRangeChange", "actionValue", "form:items,next");
    assertTrue(tml, !tml.contains("rangeStart"));

    // A valid start of 3 shows rows 3 to 5 (screw to pin), and the hidden range becomes 3,3.
    tml = device.post("actionType", "tableRangeChange", "actionValue", "form:items,3");
    assertTrue(tml, tml.contains("<trackedChange for=\"form:items\" type=\"rangeStart\" value=\"3\">"));
    assertTrue(tml, tml.contains("<output id=\"form:items:3:n\" value=\"screw\">"));
    assertTrue(tml, tml.contains("<output id=\"form:items:5:n\" value=\"pin\">"));
    assertTrue(tml, tml.contains("<hidden id=\"form:items__rng\" name=\"form:items__rng\" value=\"3,3\">"));
  }

  @Test
  public void selectionChangeUpdatesTheSelectionAndReachesTheListener() throws Exception
  {
    Device device = new Device();
    String tml = device.get("table.faces");
    assertTrue(tml, tml.contains("<tselect id=\"form:items:select\" selectType=\"selectMany\">"
                                 + "<output id=\"form:items:select__text\" value=\"Pick\">"));

    // The actionValue is the table id followed by the chosen row indexes. The post also sends the
    // range 0,3 and the previous selection, which is empty here.
    tml = device.post("actionType", "tableSelectionChange", "actionValue", "form:items,0,2",
                      "form:items__rng", "0,3", "form:items__slctd", "");
    assertTrue(tml, tml.contains("<trackedChange for=\"form:items\" type=\"value\" value=\"0,2\">"));
    // Starting from nothing, both rows count as added and the removed list is empty.
    assertTrue(tml, tml.contains("<trackedChange for=\"form:selection\" type=\"value\" value=\"added 0,2 removed \">"));

    tml = device.post("actionType", "tableSelectionChange", "actionValue", "form:items,1,2",
                      "form:items__rng", "0,3", "form:items__slctd", "0,2");
    assertTrue(tml, tml.contains("<trackedChange for=\"form:items\" type=\"value\" value=\"1,2\">"));
    // Going from 0,2 to 1,2 adds 1 and removes 0; row 2 is in both sets, so it appears in neither
    // list.
    assertTrue(tml, tml.contains("<trackedChange for=\"form:selection\" type=\"value\" value=\"added 1 removed 0\">"));
    // The hidden __slctd field now holds 1,2, which the next post sends back as the previous
    // selection.
    assertEquals("1,2", Device.attribute(tml, "hidden id=\"form:items__slctd\"", "value"));

    // a token that is not a row index is passed over
    tml = device.post("actionType", "tableSelectionChange", "actionValue", "form:items,0,x",
                      "form:items__rng", "0,3", "form:items__slctd", "1,2");
    // From 1,2 to "0,x", x is skipped, leaving only 0: 0 is added and both 1 and 2 are removed.
    assertTrue(tml, tml.contains("<trackedChange for=\"form:selection\" type=\"value\" value=\"added 0 removed 1,2\">"));
  }
}
