/*
 * Fetches the example pages as HTML by adding the renderKitId parameter. Preview uses that
 * parameter to switch the render kit and to answer as HTML. The tests then check the markup that
 * stands for the device screen. height and width parameters change the screen size, so the same
 * page is checked at several widths to see how fields and commands fit. Each fetch uses a new
 * Device, so every page is seen as a first request.
 */
package example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The XHTML render kit's preview of the screens (preview.jsp, screen.jsp, table.jsp).
 */
public class PreviewTest
{
  /**
   * The query that picks the XHTML render kit.
   */
  private static final String XHTML = "renderKitId=oracle.industrial.telnet.XHTML";

  /** The page's HTML, its non-breaking spaces as spaces. */
  private static String _get(String page) throws Exception
  {
    // Non-breaking spaces become plain spaces, so expected padding can be written as spaces.
    return new Device().get(page).replace('\u00A0', ' ');
  }

  private static String _preview(String query) throws Exception
  {
    // The extra query is appended directly, so it must be empty or begin with "&".
    return _get("preview.faces?" + XHTML + query);
  }

  @Test
  public void documentRendersTheScreenWithItsTitleBarAndSize() throws Exception
  {
    String html = _preview("");
    assertTrue(html, html.startsWith("<html>\n<head><link rel=\"stylesheet\" type=\"text/css\" href=\"telnetdt.css\"></link>"
                                     + "</head><body><table class=\"screen\"><tr class=\"screen_header\" "
                                     + "style=\"background-color:aqua;color:blue;\"><td>Receiving</td></tr>"
                                     + "<tr class=\"screen_body\"><td><table><tr><td>"));
    assertTrue(new Device().get("telnetdt.css").contains("table.screen"));
    // A page without a title bar renders no header row.
    assertFalse(new Device().get("screen.faces?" + XHTML).contains("screen_header"));

    // 25 columns by default: the 8 columns of the item field fit; on a 12 column screen
    // 6 columns are left beside the label
    String field = "<span style=\"background-color:aqua;color:blue;\">";
    // Each field is a label span, a separator span and a value span in reversed colours; here the
    // 8-column value is 8 spaces.
    assertTrue(html, html.contains("Item</span><span style=\"color:aqua;background-color:blue;\">:</span></td><td>"
                                   + field + "        </span>"));
    assertTrue(_preview("&height=30&width=12").contains(":</span></td><td>" + field + "      </span>"));
  }

  @Test
  public void panelsAndPagesRenderWithinTheScreen() throws Exception
  {
    String html = _preview("&height=30&width=40");
    // Panel colours differ by kind: yellow text for the box, aqua for the header.
    assertTrue(html, html.contains("<span class=\"panel\"><table style=\"color:yellow;background-color:blue;\"><tr><td>Box</td></tr>"));
    assertTrue(html, html.contains("<span class=\"panel\"><table style=\"color:aqua;background-color:blue;\"><tr><td>Header</td></tr>"));
    assertTrue(html, html.contains("<tr><td colspan=\"2\"><span style=\"color:aqua;background-color:blue;\">Three</span></td></tr>"));
    // a list of no rows nor columns, holding a component that the kit does not render itself
    assertTrue(html, html.contains("<tr><td colspan=\"2\"><span style=\"color:aqua;background-color:blue;\">Four</span></td></tr>"));
    assertTrue(html, html.contains("<span class=\"page\"><table style=\"color:aqua;background-color:blue;\">"
                                   + "<tr><td style=\"color:aqua;background-color:blue;\">Panel page</td></tr>"));
    assertTrue(html, html.contains("<tr><td style=\"color:aqua;background-color:blue;\">Page</td></tr>"
                                   + "<tr><td><span style=\"color:aqua;background-color:blue;\">In page</span></td></tr>"));
    for (String text : new String[] { ">Side<", ">A tip<", ">Save<" })
      assertTrue(text, html.contains(text));
  }

  @Test
  public void fieldsRenderWithTheirLabelsAndValues() throws Exception
  {
    String html = _preview("&height=30&width=40");
    String label = "<span style=\"color:aqua;background-color:blue;\">";
    String value = "<span style=\"background-color:aqua;color:blue;\">";
    assertTrue(html, html.contains(label + "Bin</span>" + label + ":</span></td><td>" + value + "      +</span>"));
    // The choice's marks are escaped, as &gt; beside the label and &lt;&gt; after the value.
    assertTrue(html, html.contains(label + "Color</span>" + label + "&gt;</span></td><td>" + value + "Red </span> "
                                   + value + "&lt;&gt;</span>"));
    // A boolean shows its mark and text in the label colours, not the reversed value colours.
    assertTrue(html, html.contains(label + "Extra</span>" + label + ":</span></td><td>" + label + "  </span>" + label + "Yes</span>"));
    assertTrue(html, html.contains(label + "Way</span>" + label + ":</span></td><td>" + label + "x </span>" + label + "A</span>"));
  }

  @Test
  public void commandsAndOutputsRenderWithTheirAccessKeysReversed() throws Exception
  {
    String html = _preview("&height=30&width=40");
    String text = "<span style=\"color:aqua;background-color:blue;\">";
    String key = "<span style=\"background-color:aqua;color:blue;\">";
    // A command's access key letter takes the reversed colours, while the rest of its label keeps
    // the normal ones between "<" and ">".
    assertTrue(html, html.contains(text + "&lt;</span>" + key + "O</span>" + text + "K</span>" + text + "&gt;</span>"));
    assertTrue(html, html.contains(text + "&lt;</span>" + key + "B</span>" + text + "ack</span>"));
    // An output's access key is reversed in the same way, but in its own colours.
    assertTrue(html, html.contains("<span style=\"background-color:yellow;color:blue;\">L</span>"
                                   + "<span style=\"color:yellow;background-color:blue;\">abel</span>"));
    assertTrue(html, html.contains(">Some text</span>"));
    // on 8 columns the second command goes to a line of its own, whole
    assertTrue(_preview("&height=30&width=8").contains("<br></br>" + text + "&lt;</span>" + key + "B</span>" + text + "ack</span>"));
    // An empty output renders as spaces in a div, followed by a separator row.
    assertTrue(html, html.contains("<div>   </div></span></td></tr><tr><td><hr></hr></td></tr>"));
  }

  @Test
  public void tableRendersItsHeaderRowsAndSelection() throws Exception
  {
    String html = _get("table.faces?" + XHTML);
    String white = "style=\"color:white;background-color:black;\"";
    // The table shows rows 1 to 3 of the seven items, with a header cell for Qty.
    assertTrue(html, html.contains("<div>Rows 1-3 of 7</div><table><tr><td> </td><td style=\"color:red;background-color:black;\"></td>"
                                   + "<td> </td><td " + white + "><span " + white + ">Qty</span></td></tr>"));
    assertTrue(html, html.contains("<span style=\"color:red;background-color:black;\">washer</span>"));
    // screw is the fourth item, outside the range shown.
    assertFalse(html, html.contains("screw"));
    assertTrue(html, html.contains("<div><div " + white + ">Pick </div></div>"));
    // The empty-table text is shown in place of rows.
    assertTrue(html, html.contains(">Nothing to pick</span>"));
    // a table of no range shows every row
    assertTrue(_preview("").contains(">clip</span>"));
  }
}
