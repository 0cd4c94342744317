/*
 * Exercises the entry page: how each input renders its attributes, how a posted value is converted
 * and validated, and how commands navigate. A valueChanged post carries one field's id and text.
 * The answer lists tracked changes, plus any message and invalid element for that field. Tests
 * whose steps depend on earlier posts reuse one Device, so the session and actionURL carry over.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Text entry, required fields, tracked changes and commands (entry.jsp).
 */
public class EntryTest
{
  @Test
  public void textEntryRendersDecodesAndConverts() throws Exception
  {
    Device device = new Device();
    String tml = device.get("entry.faces");
    // The whole element is matched, so every rendered attribute, including the length and size
    // limits, is pinned down.
    assertTrue(tml, tml.contains("<input id=\"form:text\" value=\"\" label=\"Text\" tip=\"Any text\" required=\"false\" "
                                 + "secret=\"true\" disabled=\"false\" readOnly=\"false\" showRequired=\"false\" "
                                 + "maximumLength=\"20\" rows=\"1\" columns=\"12\"></input>"));
    assertTrue(tml, tml.contains("<input id=\"form:code\" value=\"\" formatMask=\"AA-99\" label=\"Code\""));
    assertTrue(tml, tml.contains("<input id=\"form:pick\" value=\"\" select=\"true\" label=\"Pick\""));

    // "42" converts to the bound Integer, so no message is produced.
    tml = device.post("actionType", "valueChanged", "currentFieldId", "form:count", "currentFieldValue", "42");
    assertTrue(tml, tml.contains("<trackedChange for=\"form:count\" type=\"value\" value=\"42\">"));
    assertFalse(tml, tml.contains("<message"));

    // "x" cannot be converted, so the answer carries an error message for the field and names it
    // as invalid.
    tml = device.post("actionType", "valueChanged", "currentFieldId", "form:count", "currentFieldValue", "x");
    assertTrue(tml, tml.contains("<message severity=\"error\" forId=\"form:count\""));
    assertEquals("form:count", Device.attribute(tml, "invalidElements", "value"));
  }

  @Test
  public void requiredFieldSubmittedEmptyGetsAMessageAndTheFocus() throws Exception
  {
    Device device = new Device();
    String tml = device.get("entry.faces");
    assertTrue(tml, tml.contains("<input id=\"form:must\" value=\"\" label=\"Lot\" required=\"true\""));
    // Passing "input id=\"form:must\"" as the element name makes Device.attribute match only that
    // input, because its pattern needs whitespace or ">" right after the given text.
    assertEquals("Enter Lot first", Device.attribute(tml, "input id=\"form:must\"", "requiredMessageDetail"));

    // empty where the last value was empty: stays null, so nothing is validated
    tml = device.post("actionType", "valueChanged", "currentFieldId", "form:must", "currentFieldValue", "");
    assertFalse(tml, tml.contains("<message"));

    // Setting a value first makes the following empty post a change from "L1" to empty, and that
    // change does reach required validation.
    device.post("actionType", "valueChanged", "currentFieldId", "form:must", "currentFieldValue", "L1");
    tml = device.post("actionType", "valueChanged", "currentFieldId", "form:must", "currentFieldValue", "");
    assertTrue(tml, tml.matches("(?s).*<message severity=\"error\" forId=\"form:must\" summary=\"[^\"]+\".*"));
    assertEquals("form:must", Device.attribute(tml, "invalidElements", "value"));
    // The invalid field also gets the focus, through a tracked change of type focus.
    assertTrue(tml, tml.contains("<trackedChange for=\"form:must\" type=\"focus\" value=\"true\">"));
  }

  @Test
  public void componentSwitchedOnIsSentAsANewElement() throws Exception
  {
    Device device = new Device();
    String tml = device.get("entry.faces");
    assertFalse(tml, tml.contains("form:shown"));
    // Switching on the boolean makes a component appear that the earlier page did not render.
    tml = device.post("actionType", "valueChanged", "currentFieldId", "form:extra", "currentFieldValue", "true");
    // trackedChanges="true" marks a partial answer made of changes and new elements rather than a
    // full page.
    assertEquals("true", Device.attribute(tml, "tml", "trackedChanges"));
    assertTrue(tml, tml.contains("<trackedChange for=\"form:extra\" type=\"value\" value=\"true\">"
                                 + "</trackedChange><newElement parent=\"form\"><output id=\"form:shown\""));
    // The list is comma-separated, so matching with commas on both sides checks that the two ids
    // sit next to each other in this order.
    assertTrue(tml, Device.attribute(tml, "renderedElements", "value").contains(",form:extra,form:shown,"));
  }

  @Test
  public void activatedCommandFiresItsActionAndNavigates() throws Exception
  {
    Device device = new Device();
    String tml = device.get("entry.faces");
    assertTrue(tml, tml.contains("<button id=\"form:go\" label=\"Go\" accessKey=\"G\" disabled=\"false\"></button>"));
    assertTrue(tml, tml.contains("<button id=\"form:link\" label=\"Link\" disabled=\"true\"></button>"));

    // A command without an outcome leaves the page in place, so the answer is tracked changes.
    tml = device.post("actionType", "activate", "actionValue", "form:nothing");
    assertEquals("true", Device.attribute(tml, "tml", "trackedChanges"));

    // A navigating command answers with a full page of the next view.
    tml = device.post("actionType", "activate", "actionValue", "form:go");
    assertEquals("false", Device.attribute(tml, "tml", "trackedChanges"));
    assertEquals("Next", Device.attribute(tml, "title", "value"));
    // The count shown after the first Go becomes the base for the check after the second.
    int visits = Integer.parseInt(Device.attribute(tml, "output", "value"));

    tml = device.post("actionType", "activate", "actionValue", "form:back");
    assertEquals("Entry", Device.attribute(tml, "title", "value"));
    tml = device.post("actionType", "activate", "actionValue", "form:go");
    // Going back and activating Go again runs next once more, so the count is one higher.
    assertEquals(String.valueOf(visits + 1), Device.attribute(tml, "output", "value"));
  }
}
