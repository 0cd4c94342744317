package oracle.adfinternal.view.faces.telnet.renderkit.rt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.adf.view.faces.context.AdfFacesContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * When a request returns from a dialog: the dialog contexts on the session's
 * stack against the level kept in the process scope.
 */
public class DialogContextTest
{
  private abstract static class Current extends FacesContext
  {
    static void set(FacesContext context)
    {
      setCurrentInstance(context);
    }
  }

  private FacesContext _context;

  @Before
  public void setUp()
  {
    _context = mock(FacesContext.class, RETURNS_DEEP_STUBS);
    when(_context.getExternalContext().getSessionMap()).thenReturn(new HashMap());
    when(_context.getExternalContext().getRequestMap()).thenReturn(new HashMap());
    Current.set(_context);
  }

  @After
  public void tearDown()
  {
    Current.set(null);
  }

  private Map _processScope()
  {
    return AdfFacesContext.getCurrentInstance().getProcessScope();
  }

  @Test
  public void noDialogIsNoReturnAndAStrayLevelIsConsumed()
  {
    assertFalse(Util.isReturningFromDialog(_context));
    _processScope().put(Util.PROCESS_SCOPE_KEY_DIALOG_LEVEL, new Integer(1));
    assertFalse(Util.isReturningFromDialog(_context));
    assertNull(_processScope().get(Util.PROCESS_SCOPE_KEY_DIALOG_LEVEL));
  }

  @Test
  public void aLaunchedDialogReturnsWhenItsLevelIsNoLongerInTheProcessScope()
  {
    Map processParameters = new HashMap();
    DialogContext dialog = Util.createNewDialogContextAndPush(_context, processParameters);
    assertEquals(1, dialog.getLevel());
    assertEquals(new Integer(1), processParameters.get(Util.PROCESS_SCOPE_KEY_DIALOG_LEVEL));

    // inside the dialog, its process scope holds its level
    _processScope().putAll(processParameters);
    assertFalse(Util.isReturningFromDialog(_context));

    // a dialog launched from it is one level deeper; its parent's level means a return
    assertEquals(2, Util.createNewDialogContextAndPush(_context, null).getLevel());
    assertTrue(Util.isReturningFromDialog(_context));
    assertEquals(2, Util.popDialogContext(_context).getLevel());

    // back in the launching page's scope, with no level
    _processScope().clear();
    assertTrue(Util.isReturningFromDialog(_context));
    Util.popDialogContext(_context);
    assertNull(Util.peekDialogContext(_context));
    assertNull(Util.popDialogContext(_context));
  }
}
