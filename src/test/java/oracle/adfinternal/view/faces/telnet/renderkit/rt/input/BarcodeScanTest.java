/*
 * Checks how a barcode scan sent while an input text has focus is decoded, with and without a
 * parser class named in the init parameter Util.INIT_PARAM_BARCODE_PARSER. _context builds a
 * deep-stubbed FacesContext whose request parameters describe a barcodeScan action with value "A1"
 * aimed at field "item". _scanInto decodes a fresh input with that id and returns its submitted
 * value. With the test's Parser the field gets its "*" entry, "parsed A1". With no class, or a
 * class that is not a BarcodeParser, the field gets the raw "A1".
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

import oracle.adf.industrial.barcode.BarcodeParser;
import oracle.adf.view.faces.component.core.input.CoreInputText;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

import org.junit.Test;

/**
 * A barcode scan with and without the application's parser.
 */
public class BarcodeScanTest
{
  /**
   * Public and static, so it can be created from its class name without an enclosing test
   * instance.
   */
  public static class Parser implements BarcodeParser
  {
    public Map parseBarcode(FacesContext context, String scan)
    {
      // The lone "*" entry is the value the first test expects in the focused field.
      return Collections.singletonMap("*", "parsed " + scan);
    }
  }

  private FacesContext _context(String parserClass)
  {
    FacesContext context = mock(FacesContext.class, RETURNS_DEEP_STUBS);
    when(context.getExternalContext().getApplicationMap()).thenReturn(new HashMap());
    when(context.getExternalContext().getSessionMap()).thenReturn(new HashMap());
    // The parser's class name comes from this init parameter; null stands for no parser
    // configured.
    when(context.getExternalContext().getInitParameter(Util.INIT_PARAM_BARCODE_PARSER)).thenReturn(parserClass);
    Map parameters = new HashMap();
    parameters.put("actionType", "barcodeScan");
    parameters.put("actionValue", "A1");
    // currentFieldId matches the id "item" that _scanInto gives its input, so the scan is aimed at
    // that field.
    parameters.put("currentFieldId", "item");
    when(context.getExternalContext().getRequestParameterMap()).thenReturn(parameters);
    when(context.getViewRoot()).thenReturn(new UIViewRoot());
    return context;
  }

  private Object _scanInto(FacesContext context)
  {
    CoreInputText input = new CoreInputText();
    input.setId("item");
    input.setRendererType(null);
    // Only decoding runs, so the scan is seen as the submitted value, before any conversion or
    // validation.
    new InputTextRenderer().internalDecode(context, input);
    return input.getSubmittedValue();
  }

  @Test
  public void theFocusedFieldReceivesTheParsedStarEntry()
  {
    FacesContext context = _context(Parser.class.getName());
    assertTrue(Util.getBarcodeParser(context) instanceof Parser);
    assertEquals("parsed A1", _scanInto(context));
  }

  @Test
  public void withoutAParserTheFocusedFieldReceivesTheRawScan()
  {
    FacesContext context = _context(null);
    assertNull(Util.getBarcodeParser(context));
    assertEquals("A1", _scanInto(context));

    // a class that is no BarcodeParser is not used
    context = _context(String.class.getName());
    assertNull(Util.getBarcodeParser(context));
    assertEquals("A1", _scanInto(context));
  }
}
