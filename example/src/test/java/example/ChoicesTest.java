/*
 * Checks that the choices page renders its single and multiple selects and its radio booleans as
 * TML, and that a posted value change comes back as a tracked change. Each test starts a new
 * Device, so it begins with a fresh session and its own actionURL.
 */
package example;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Choices and booleans (choices.jsp).
 */
public class ChoicesTest
{
  @Test
  public void selectsRenderTheirItemsAndDecodeTheChoice() throws Exception
  {
    Device device = new Device();
    String tml = device.get("choices.faces");
    assertTrue(tml, tml.contains("<selectOne id=\"form:color\" value=\"red\" type=\"choice\" label=\"Color\""));
    assertTrue(tml, tml.contains("<option name=\"Red\" value=\"red\"></option><option name=\"Blue\" value=\"blue\"></option></selectOne>"));
    assertTrue(tml, tml.contains("<option name=\"Small\" value=\"S\"></option><option name=\"Large\" value=\"L\"></option></selectOne>"));
    // The ship property starts as null, which is rendered as an empty value.
    assertTrue(tml, tml.contains("<selectOne id=\"form:ship\" value=\"\" type=\"listbox\""));
    assertTrue(tml, tml.contains("<option name=\"Truck\" value=\"truck\"></option><option name=\"Rail\" value=\"rail\"></option>"));
    // The multiple select lists the collection's items first and then the map's entry, so the map
    // supplies "Bin C3" with the value "C3".
    assertTrue(tml, tml.contains("<option name=\"Bin A1\" value=\"A1\"></option><option name=\"Bin B2\" value=\"B2\"></option>"
                                 + "<option name=\"Bin C3\" value=\"C3\"></option></selectMany>"));

    // The post goes to the actionURL that the preceding get recorded.
    tml = device.post("actionType", "valueChanged", "currentFieldId", "form:color", "currentFieldValue", "blue");
    assertTrue(tml, tml.contains("<trackedChange for=\"form:color\" type=\"value\" value=\"blue\">"));
    // Several chosen values of the multiple select travel as one comma-separated string.
    tml = device.post("actionType", "valueChanged", "currentFieldId", "form:bins", "currentFieldValue", "A1,C3");
    assertTrue(tml, tml.contains("<trackedChange for=\"form:bins\" type=\"value\" value=\"A1,C3\">"));
  }

  @Test
  public void booleansRenderSelectionAndDecodeAChangeInTheirGroup() throws Exception
  {
    Device device = new Device();
    String tml = device.get("choices.faces");
    assertTrue(tml, tml.contains("<selectBoolean id=\"form:radioA\" text=\"A\" group=\"ab\" required=\"false\" value=\"true\""));
    assertTrue(tml, tml.contains("<selectBoolean id=\"form:radioB\" text=\"B\" group=\"ab\" required=\"false\" value=\"false\""));

    // actionValue names the radio group, so choosing B also clears A; the next two assertions see
    // this as two tracked changes.
    tml = device.post("actionType", "valueChanged", "actionValue", "ab",
                      "currentFieldId", "form:radioB", "currentFieldValue", "true");
    assertTrue(tml, tml.contains("<trackedChange for=\"form:radioA\" type=\"value\" value=\"false\">"));
    assertTrue(tml, tml.contains("<trackedChange for=\"form:radioB\" type=\"value\" value=\"true\">"));
  }
}
