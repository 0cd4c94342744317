/*
 * Round-trips an outcome through saveState and restoreState on a no-argument instance, then checks
 * that invoke returns it.
 */
package oracle.adfinternal.view.faces.industrial.taglib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConstantMethodBindingTest
{
  @Test
  public void keepsItsOutcomeThroughStateSaving()
  {
    ConstantMethodBinding restored = new ConstantMethodBinding();
    restored.restoreState(null, new ConstantMethodBinding("next").saveState(null));
    assertEquals("next", restored.invoke(null, null));
  }
}
