/*
 * Drives the dialog pages through a Device. Each launch must be answered by _returnFromDialog
 * before the launching page shows the returned value. The dialog is checked at dialog level 1 with
 * its window size. After the return, the tracked changes carry the launch count and the value
 * built by ExampleBean.returnFromDialog.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Dialogs launched by a command, a virtual function key and a select input text
 * (dialogs.jsp, dialog.jsp).
 */
public class DialogTest
{
  /**
   * Activates the dialog's OK command with the code field set in the same post, so the code is
   * decoded before the action returns "bin " plus that code.
   */
  private static String _returnFromDialog(Device device, String code) throws Exception
  {
    return device.post("actionType", "activate", "actionValue", "pickForm:ok",
                       "currentFieldId", "pickForm:code", "currentFieldValue", code);
  }

  @Test
  public void commandLaunchesADialogAndGetsItsReturnValue() throws Exception
  {
    Device device = new Device();
    device.get("dialogs.faces");
    String tml = device.post("actionType", "activate", "actionValue", "form:launch");
    // Launching answers with the dialog as a second form at dialog level 1, shown in a 10 by 20
    // window and sent whole rather than as tracked changes.
    assertTrue(tml, tml.startsWith("<tml version=\"10.1.3.0.0\" forId=\"2\" dialogLevel=\"1\" useWindow=\"true\" "
                                   + "windowHeight=\"10\" windowWidth=\"20\" trackedChanges=\"false\">"));
    assertEquals("Pick a bin", Device.attribute(tml, "title", "value"));

    tml = _returnFromDialog(device, "B7");
    // After the return, the launching form is back.
    assertEquals("1", Device.attribute(tml, "tml", "forId"));
    assertTrue(tml, tml.contains("<trackedChange for=\"form:launches\" type=\"value\" value=\"1\">"));
    assertTrue(tml, tml.contains("<trackedChange for=\"form:returned\" type=\"value\" value=\"bin B7\">"));

    // the dialog context is gone: the next page is at level 0
    tml = device.post("actionType", "activate", "actionValue", "form:next");
    assertEquals("0", Device.attribute(tml, "tml", "dialogLevel"));

    // A new Device starts a new session, so this launch and its return are checked from a fresh
    // start.
    device = new Device();
    device.get("dialogs.faces");
    tml = device.post("actionType", "virtualKeyActivate", "actionValue", "F2");
    assertTrue(tml, tml.contains("dialogLevel=\"1\" useWindow=\"true\" windowHeight=\"12\" windowWidth=\"30\""));
    tml = _returnFromDialog(device, "C1");
    assertTrue(tml, tml.contains("<trackedChange for=\"form:returned\" type=\"value\" value=\"bin C1\">"));
  }

  @Test
  public void selectInputTextTakesTheValueThatItsDialogReturns() throws Exception
  {
    Device device = new Device();
    device.get("dialogs.faces");
    String tml = device.post("actionType", "activate", "actionValue", "form:bin");
    // This launch opens the dialog in the same screen rather than in a window.
    assertTrue(tml, tml.contains("dialogLevel=\"1\" useWindow=\"false\""));
    tml = _returnFromDialog(device, "D4");
    assertTrue(tml, tml.contains("<trackedChange for=\"form:bin\" type=\"value\" value=\"bin D4\">"));
  }
}
