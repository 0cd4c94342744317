/*
 * Checks how launchDialog settles a dialog window's size when the dialog is launched with
 * useWindow true. A size given as an Integer in the window properties is taken. A size given there
 * as text is replaced by the source component's Integer attribute of the same dimension. The
 * result is read back through Util.peekDialogContext on the same deep-stubbed context.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;

import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.DialogContext;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

import org.junit.Test;

public class TmlRenderKitTest
{
  @Test
  public void launchTakesIntegerWindowSizesAndFillsGapsFromTheSource()
  {
    // Deep stubs let the chained getSessionMap() call be stubbed, and the empty HashMap gives the
    // launch a fresh map for the state that peekDialogContext reads below.
    FacesContext context = mock(FacesContext.class, RETURNS_DEEP_STUBS);
    when(context.getExternalContext().getSessionMap()).thenReturn(new HashMap());
    UIOutput source = new UIOutput();
    // Height: the window property "300" is text, so the expected 12 comes from this Integer.
    // Width: the Integer 30 in the window properties wins over the text "40" here.
    source.getAttributes().put("windowHeight", new Integer(12));
    source.getAttributes().put("windowWidth", "40");
    Map windowProperties = new HashMap();
    windowProperties.put("height", "300");
    windowProperties.put("width", new Integer(30));
    Map processParameters = new HashMap();

    assertFalse(new TmlRenderKit().launchDialog(context, null, source, processParameters, true, windowProperties));

    DialogContext dialog = Util.peekDialogContext(context);
    assertTrue(dialog.isUseWindow());
    assertEquals(new Integer(12), dialog.getWindowHeight());
    assertEquals(new Integer(30), dialog.getWindowWidth());
    // The settled height is also written back into the caller's windowProperties, replacing the
    // text "300".
    assertEquals(new Integer(12), windowProperties.get("height"));
    // The first dialog launched is expected at level 1, handed on through processParameters.
    assertEquals(new Integer(1), processParameters.get(Util.PROCESS_SCOPE_KEY_DIALOG_LEVEL));
  }
}
