/*
 * Checks that FastMessageFormat replaces numbered {n} placeholders by argument index, repeatedly
 * and in any order. Placeholders without an argument, non-numeric braces and a lone trailing brace
 * are left as written.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FastMessageFormatTest
{
  @Test
  public void replacesEachPlaceholderWithItsArgument()
  {
    assertEquals("Quantity is required; enter Quantity.",
                 new FastMessageFormat("{0} is required; enter {0}.").format(new Object[] { "Quantity" }));
    assertEquals("a-b", new FastMessageFormat("{1}-{0}").format(new Object[] { "b", "a" }));
  }

  @Test
  public void leavesPlaceholdersWithoutArgumentsAndOtherBracesAlone()
  {
    assertEquals("x {1} {y} {", new FastMessageFormat("{0} {1} {y} {").format(new Object[] { "x" }));
  }
}
