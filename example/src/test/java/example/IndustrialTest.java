/*
 * Covers the industrial features through Device posts whose actionType picks the event.
 * virtualKeyActivate names a key in actionValue, barcodeScan carries the scanned text, and the
 * focused field travels as currentFieldId. A key that nothing handles answers with tracked
 * changes. A handled key navigates to the Next page and records the key in the bean, which that
 * page echoes. The last test loads tagErrors.faces once per bad attribute and expects that error's
 * text in the failed response.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

/**
 * Virtual function keys, barcode scans, format masks and tag errors (industrial.jsp,
 * tagErrors.jsp).
 */
public class IndustrialTest
{
  @Test
  public void commandVirtualFunctionKeyFiresItsListenerAndAction() throws Exception
  {
    Device device = new Device();
    String tml = device.get("industrial.faces");
    assertTrue(tml, tml.contains("<virtualFunctionKey name=\"F3\" desc=\"Next\"></virtualFunctionKey>"));
    // This key's name and description come from bound values rather than literals.
    assertTrue(tml, tml.contains("<virtualFunctionKey name=\"F4\" desc=\"999\"></virtualFunctionKey>"));

    // F9 is not defined on the page.
    tml = device.post("actionType", "virtualKeyActivate", "actionValue", "F9");
    // another key fires nothing: the page stays
    assertEquals("true", Device.attribute(tml, "tml", "trackedChanges"));

    // a literal action navigates; the listener sees the key
    tml = device.post("actionType", "virtualKeyActivate", "actionValue", "F3");
    assertEquals("Next", Device.attribute(tml, "title", "value"));
    // The listener ran before navigation, so the new page already shows F3.
    assertTrue(tml, tml.contains("<output id=\"form:lastKey\" value=\"F3\">"));

    // a bound key with a method action
    device = new Device();
    device.get("industrial.faces");
    // This is a fresh session, so the method action's single visit makes the count read below 1.
    tml = device.post("actionType", "virtualKeyActivate", "actionValue", "F4");
    assertTrue(tml, tml.contains("<output id=\"form:lastKey\" value=\"F4\">"));
    assertTrue(tml, tml.contains("<output id=\"form:visits\" value=\"1\">"));
  }

  @Test
  public void panelVirtualFunctionKeyFiresOnlyForItsFirstField() throws Exception
  {
    Device device = new Device();
    device.get("industrial.faces");
    // focus on another field: no key fires, and a new field under the panel names the
    // panel's parent
    String tml = device.post("actionType", "virtualKeyActivate", "actionValue", "F5",
                             "currentFieldId", "form:extra", "currentFieldValue", "true");
    // F5 fired nothing because the focus was not on the panel's first field, yet the boolean
    // change still went through and its new field appeared.
    assertEquals("true", Device.attribute(tml, "tml", "trackedChanges"));
    assertTrue(tml, tml.contains("<newElement parent=\"form\"><input id=\"form:note\""));
    // Comparing the exact list also fixes the order, with the new field right after the panel's
    // first field.
    assertEquals("doc,form,form:item,form:note,form:extra,form:lotOut,form:qtyOut",
                 Device.attribute(tml, "renderedElements", "value"));

    // a key that is not in the list
    tml = device.post("actionType", "virtualKeyActivate", "actionValue", "F7", "currentFieldId", "form:item");
    // F7 with the focus on the first field still fires nothing, as the key is not in the panel's
    // list.
    assertEquals("true", Device.attribute(tml, "tml", "trackedChanges"));

    // Now both the key and the focused field match, so the action runs and navigates.
    tml = device.post("actionType", "virtualKeyActivate", "actionValue", "F6", "currentFieldId", "form:item");
    assertEquals("Next", Device.attribute(tml, "title", "value"));
    assertTrue(tml, tml.contains("<output id=\"form:lastKey\" value=\"F6\">"));
  }

  @Test
  public void barcodeScanFillsTheFieldsByIdentifier() throws Exception
  {
    Device device = new Device();
    device.get("industrial.faces");
    // ExampleBarcodeParser splits this at ';' into "*"="ABC", "LOT"="L9" and "QTY"="7"; the
    // segment with no identifier goes to the focused field and the others go to the fields matched
    // by their identifiers.
    String tml = device.post("actionType", "barcodeScan", "actionValue", "ABC;LOT:L9;QTY:7",
                             "currentFieldId", "form:item");
    assertTrue(tml, tml.contains("<trackedChange for=\"form:item\" type=\"value\" value=\"ABC\">"));
    assertTrue(tml, tml.contains("<trackedChange for=\"form:lotOut\" type=\"value\" value=\"L9\">"));
    // inside the barcode handler, converted to the bound Integer
    assertTrue(tml, tml.contains("<trackedChange for=\"form:qtyOut\" type=\"value\" value=\"7\">"));
  }

  @Test
  public void formatMaskFromALiteralAndAnExpressionReachesTheInput() throws Exception
  {
    // One mask comes from the bean (getMask gives "999"), the other from a literal in the page.
    assertTrue(new Device().get("industrial.faces").contains("<input id=\"form:item\" value=\"\" formatMask=\"999\""));
    assertTrue(new Device().get("entry.faces").contains("<input id=\"form:code\" value=\"\" formatMask=\"AA-99\""));
  }

  @Test
  public void tagErrorsStopThePage() throws Exception
  {
    // Each row pairs an error parameter with a fragment of the exception text expected in the
    // response.
    String[][] errors = {
      { "actionListener", "FacesException: Exception while setting actionListener" },
      { "launchListener", "FacesException: Exception while setting launchListener" },
      { "returnListener", "FacesException: Exception while setting returnListener" },
      { "windowWidth", "FacesException: Cannot understand value wide for windowWidth" },
      { "windowHeight", "FacesException: Cannot understand value 1.5 for windowHeight" },
      { "type", "IllegalStateException: Component javax.faces.component.html.HtmlOutputText" } };
    for (String[] error : errors)
    {
      try
      {
        // Device throws IOException for any status other than 200, with the response body in its
        // message, so the error page's text is checked through the exception.
        new Device().get("tagErrors.faces?error=" + error[0]);
        // Reaching this line means the page loaded, which fails the row.
        fail(error[0]);
      }
      catch (IOException e)
      {
        assertTrue(e.getMessage(), e.getMessage().contains(error[1]));
      }
    }
    // Without the parameter, the page loads with no exception in its text.
    assertFalse(new Device().get("tagErrors.faces").contains("Exception"));
  }
}
