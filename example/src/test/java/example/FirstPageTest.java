/*
 * Checks the first page as a device sees it: a full TML document on GET, and a partial answer
 * after a POST that changes one field.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The first TML page: rendered in full, and updated by a device's POST.
 */
public class FirstPageTest
{
  @Test
  public void getAnswersTmlWithBodyAndHead() throws Exception
  {
    String tml = new Device().get("index.faces");
    assertTrue(tml, tml.trim().startsWith("<tml "));
    // A full answer, so trackedChanges is "false".
    assertEquals("false", Device.attribute(tml, "tml", "trackedChanges"));
    // (?s) lets ".*" cross line breaks, so the pattern checks this order: body, panel, the name
    // input, the save button, the echo output and the closing tags.
    assertTrue(tml, tml.matches("(?s).*<body>\\s*<panel id=\"form\">\\s*<input id=\"form:name\" value=\"[^\"]*\" label=\"Name\".*"
                                + "<button id=\"form:save\" label=\"Save\".*<output id=\"form:echo\".*</panel>\\s*</body>.*"));
    assertEquals("Example", Device.attribute(tml, "title", "value"));
    assertEquals("en", Device.attribute(tml, "locale", "value"));
    // Device posts to this URL next, resolved against the base address.
    assertTrue(tml, Device.attribute(tml, "actionURL", "value").startsWith("/index.faces"));
  }

  @Test
  public void postedFieldValueReachesTheBeanAndTheOutput() throws Exception
  {
    Device device = new Device();
    device.get("index.faces");
    // The post reuses the session cookie and actionURL kept from the get.
    String tml = device.post("actionType", "valueChanged", "currentFieldId", "form:name",
                             "currentFieldValue", "pallet 7");
    // the output shows the bean property that the input set
    assertTrue(tml, tml.contains("<trackedChange for=\"form:echo\" type=\"value\" value=\"pallet 7\">"));
  }
}
