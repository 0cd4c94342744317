/*
 * Drives screen.faces through a Device and checks the TML it returns: document attributes, head
 * elements, panel tags, and how labels, outputs and separators are written. The first test ends by
 * posting a value change and checking that the same view answers it.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Screen layout and outputs (screen.jsp).
 */
public class ScreenTest
{
  @Test
  public void documentFormsAndPanelsRenderTheScreenLayout() throws Exception
  {
    // One Device makes both the GET and the later POST, so the forId check compares two responses
    // that device received.
    Device device = new Device();
    String tml = device.get("screen.faces");
    // The tml element reports dialogLevel 0, and the body carries the page's inline style.
    assertEquals("0", Device.attribute(tml, "tml", "dialogLevel"));
    assertEquals("color:yellow", Device.attribute(tml, "body", "inlineStyle"));
    // The head is matched as one contiguous string, so title, locale, focus and actionURL must
    // appear in this order; the actionURL is matched only as a prefix.
    assertTrue(tml, tml.contains("<head><title value=\"Screen\"></title><locale value=\"en\"></locale>"
                                 + "<focus value=\"form:box:qty\"></focus><actionURL value=\"/screen.faces"));
    assertTrue(tml, tml.contains("<screenAttributes hideTitleBar=\"true\" hideStatusBar=\"false\"></screenAttributes></head>"));
    // Each panel's opening tag is checked on its own, so attribute order inside a tag matters, but
    // panel order and nesting are not checked.
    for (String panel : new String[] {
           "<panel id=\"form\">",
           "<panel id=\"form:box\" inlineStyle=\"color:red\" layout=\"vertical\" text=\"Box\">",
           "<panel id=\"form:group\" layout=\"horizontal\">",
           "<panel id=\"form:pform\" formAlign=\"true\" labelWidth=\"10\">",
           "<panel id=\"form:header\" layout=\"vertical\" text=\"Header\">",
           "<panel id=\"form:list\" formAlign=\"true\" rows=\"2\" maxColumns=\"3\">",
           "<panel id=\"form:side\" layout=\"vertical\">",
           "<panel id=\"form:tip\" layout=\"vertical\">",
           "<panel id=\"form:bar\" layout=\"horizontal\">",
           "<panel id=\"form:sub\">",
           "<panel id=\"form:sub:ppage\" text=\"Page title\"></panel>" })
      assertTrue(panel + " in " + tml, tml.contains(panel));

    // the view keeps its TML id, and its forms decode as submitted
    String forId = Device.attribute(tml, "tml", "forId");
    // A valueChanged post for form:qty with value 5 must come back as a trackedChange of type
    // value carrying 5.
    tml = device.post("actionType", "valueChanged", "currentFieldId", "form:qty", "currentFieldValue", "5");
    assertEquals(forId, Device.attribute(tml, "tml", "forId"));
    assertTrue(tml, tml.contains("<trackedChange for=\"form:qty\" type=\"value\" value=\"5\">"));
  }

  @Test
  public void outputsRenderAsTheirRenderersWriteThem() throws Exception
  {
    String tml = new Device().get("screen.faces");
    // The label's for attribute holds the bare id qty, not the full form:qty.
    assertTrue(tml, tml.contains("<label id=\"form:qtyLabel\" value=\"Quantity\" for=\"qty\" accessKey=\"Q\"></label>"));
    // truncateAt below the minimum of 13 truncates at 13
    assertTrue(tml, tml.contains("<output id=\"form:long\" value=\"A long line o\"></output>"));
    assertTrue(tml, tml.contains("<output id=\"form:plain\" value=\"standard\"></output>"));
    assertTrue(tml, tml.contains("<separator id=\"form:sep\" type=\"horizontalRule\"></separator>"));
    // The spacer writes its width and height after the type; the rule above writes only its type.
    assertTrue(tml, tml.contains("<separator id=\"form:spacer\" type=\"blankLine\" width=\"4\" height=\"2\"></separator>"));
  }
}
