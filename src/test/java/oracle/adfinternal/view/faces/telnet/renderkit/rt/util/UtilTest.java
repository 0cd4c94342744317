/*
 * Checks Util's tracked-change writers and its boolean conversion. Each
 * writeTrackedChange...IfChanged call returns whether it wrote a trackedChange element for the
 * given id and type. Strings count a change to or from null, and a null new value is written as an
 * empty string. A boolean that becomes null is not written. getConstantBoolean maps Boolean
 * objects and text to the shared Boolean constants.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import oracle.adfinternal.view.faces.telnet.io.TmlResponseWriter;

import org.junit.Test;

/**
 * The rules of tracked changes: what counts as a change of a value.
 */
public class UtilTest
{
  @Test
  public void stringChangesAreWrittenFromNullAndToNullAsEmpty() throws Exception
  {
    StringWriter out = new StringWriter();
    TmlResponseWriter writer = new TmlResponseWriter(out, null, "UTF-8");
    // Equal values, two nulls included, write nothing and return false, so only the two later
    // calls add to out.
    assertFalse(Util.writeTrackedChangeStringIfChanged(writer, "f", "value", "a", "a"));
    assertFalse(Util.writeTrackedChangeStringIfChanged(writer, "f", "value", null, null));
    assertTrue(Util.writeTrackedChangeStringIfChanged(writer, "f", "value", null, "b"));
    assertTrue(Util.writeTrackedChangeStringIfChanged(writer, "f", "value", "b", null));
    // The second element comes from the change to null, written as an empty value.
    assertEquals("<trackedChange for=\"f\" type=\"value\" value=\"b\"></trackedChange>"
                 + "<trackedChange for=\"f\" type=\"value\" value=\"\"></trackedChange>", out.toString());
  }

  @Test
  public void booleanChangesToNullAreNotWritten() throws Exception
  {
    TmlResponseWriter writer = new TmlResponseWriter(new StringWriter(), null, "UTF-8");
    // From TRUE to null returns false and writes nothing, unlike the string writer, which writes a
    // change to null.
    assertFalse(Util.writeTrackedChangeBooleanIfChanged(writer, "f", "required", Boolean.TRUE, null));
    assertFalse(Util.writeTrackedChangeBooleanIfChanged(writer, "f", "required", Boolean.TRUE, Boolean.TRUE));
    // From null to FALSE still counts as a change.
    assertTrue(Util.writeTrackedChangeBooleanIfChanged(writer, "f", "required", null, Boolean.FALSE));
  }

  @Test
  public void constantBooleansComeFromBooleansAndText()
  {
    assertSame(Boolean.TRUE, Util.getConstantBoolean("TRUE"));
    // "yes" gives FALSE while "TRUE" gives TRUE, so only text that reads as true yields TRUE,
    // regardless of case.
    assertSame(Boolean.FALSE, Util.getConstantBoolean("yes"));
    // A fresh Boolean comes back as the shared constant, which assertSame checks by identity.
    assertSame(Boolean.TRUE, Util.getConstantBoolean(new Boolean(true)));
    assertEquals(null, Util.getConstantBoolean(null));
  }
}
