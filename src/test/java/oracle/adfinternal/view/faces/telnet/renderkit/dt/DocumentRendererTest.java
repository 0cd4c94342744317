/*
 * Renders a bare CoreDocument with a mocked FacesContext several times, each time reading back the
 * screen height and width that Util reports, to check where the size comes from. One StringWriter
 * collects every render, so the final assertion searches all of their output together.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.adf.view.faces.component.core.CoreDocument;
import oracle.adfinternal.view.faces.telnet.io.XhtmlResponseWriter;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.util.Util;

import org.junit.After;
import org.junit.Test;

/**
 * The screen size: the agent's capabilities, else the system properties, else 25 by 25.
 */
public class DocumentRendererTest
{
  /**
   * The subclass exists only to reach FacesContext's protected static setCurrentInstance, so the
   * mock becomes the current context.
   */
  private abstract static class Current extends FacesContext
  {
    static void set(FacesContext context)
    {
      setCurrentInstance(context);
    }
  }

  private final StringWriter _out = new StringWriter();

  /** Renders a document for a device that gives these capabilities; returns height, width. */
  private int[] _screen(Map capabilities) throws Exception
  {
    FacesContext context = mock(FacesContext.class, RETURNS_DEEP_STUBS);
    // Deep stubs allow the chained external-context calls to be stubbed. Fresh session and request
    // maps for each render keep earlier renders from leaking in, and the request parameters carry
    // the given capabilities.
    when(context.getExternalContext().getSessionMap()).thenReturn(new HashMap());
    when(context.getExternalContext().getRequestMap()).thenReturn(new HashMap());
    when(context.getExternalContext().getRequestParameterMap()).thenReturn(capabilities);
    when(context.getResponseWriter()).thenReturn(new XhtmlResponseWriter(_out, "text/html", "UTF-8"));
    Current.set(context);
    CoreDocument document = new CoreDocument();
    document.setRendererType(null);
    new DocumentRenderer().encodeEnd(context, document);
    return new int[] { Util.getScreenHeight(context), Util.getScreenWidth(context) };
  }

  @After
  public void tearDown()
  {
    // Clearing the current context and both properties keeps them from reaching other tests.
    Current.set(null);
    System.clearProperty("oracle.industrial.deviceHeight");
    System.clearProperty("oracle.industrial.deviceWidth");
  }

  @Test
  public void screenSizeComesFromTheAgentElseTheSystemPropertiesElseTheDefault() throws Exception
  {
    Map capabilities = new HashMap();
    capabilities.put("height", "16");
    capabilities.put("width", "20");
    System.setProperty("oracle.industrial.deviceHeight", "30");
    System.setProperty("oracle.industrial.deviceWidth", "40");
    // With both height and width given, the agent's 16 by 20 wins over the properties.
    int[] screen = _screen(capabilities);
    assertEquals(16, screen[0]);
    assertEquals(20, screen[1]);

    // Without a width, the agent's height is dropped too: both come from the properties, 30 by 40.
    capabilities.remove("width");
    screen = _screen(capabilities);
    assertEquals(30, screen[0]);
    assertEquals(40, screen[1]);

    // An unparsable width sends both sizes to 25, even though the height property 30 still parses.
    System.setProperty("oracle.industrial.deviceWidth", "wide");
    screen = _screen(capabilities);
    assertEquals(25, screen[0]);
    assertEquals(25, screen[1]);
    // an untitled screen's title bar holds a non-breaking space
    assertTrue(_out.toString(), _out.toString().contains("<tr class=\"screen_header\" "
                                                         + "style=\"background-color:white;color:black;\"><td>\u00A0</td></tr>"));
  }
}
