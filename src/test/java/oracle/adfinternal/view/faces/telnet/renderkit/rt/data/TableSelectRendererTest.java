/*
 * Checks that the table-select renderer's tracked changes point at the element its full render
 * wrote. A full render of a selectMany with empty text writes a tselect holding an output whose id
 * is the component id plus "__text". Rendering the tracked changes from that state to the text
 * "Pick" must then write one trackedChange for that same id. Both renders share one StringWriter.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.data;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.StringWriter;
import java.util.HashMap;

import javax.faces.context.FacesContext;

import oracle.adf.view.faces.component.core.data.CoreTableSelectMany;
import oracle.adfinternal.view.faces.telnet.io.TmlResponseWriter;

import org.junit.Test;

public class TableSelectRendererTest
{
  @Test
  public void textThatWasEmptyIsChangedInTheElementTheFullRenderWrote() throws Exception
  {
    FacesContext context = mock(FacesContext.class, RETURNS_DEEP_STUBS);
    when(context.getExternalContext().getSessionMap()).thenReturn(new HashMap());
    StringWriter out = new StringWriter();
    // The response writer appends to out, so each assertion compares exactly the markup of one
    // render.
    when(context.getResponseWriter()).thenReturn(new TmlResponseWriter(out, null, "UTF-8"));
    CoreTableSelectMany select = new CoreTableSelectMany();
    select.setId("sel");
    select.setRendererType(null);
    TableSelectRenderer renderer = new TableSelectRenderer();
    // The properties type is an inner class, so each instance is created with the renderer as its
    // enclosing instance.
    TableSelectRenderer.TableSelectComponentProperties empty = renderer.new TableSelectComponentProperties();
    empty.type = "selectMany";
    empty.text = "";
    TableSelectRenderer.TableSelectComponentProperties pick = renderer.new TableSelectComponentProperties();
    pick.text = "Pick";

    renderer.internalRenderComponent(context, select, empty);
    assertEquals("<tselect id=\"sel\" selectType=\"selectMany\"><output id=\"sel__text\" value=\"\"></output></tselect>",
                 out.toString());
    // Emptying the buffer keeps the full render's markup out of the tracked-change assertion.
    out.getBuffer().setLength(0);
    // From "" to "Pick", the expected output is a single value change for sel__text. The type, set
    // only on the old properties, yields no change record.
    renderer.internalRenderTrackedChanges(context, select, empty, pick);
    assertEquals("<trackedChange for=\"sel__text\" type=\"value\" value=\"Pick\"></trackedChange>", out.toString());
  }
}
