/*
 * Writes one element through TmlResponseWriter into a string and compares the exact markup.
 */
package oracle.adfinternal.view.faces.telnet.io;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;

public class TmlResponseWriterTest
{
  @Test
  public void escapesTextAndAttributesAndWritesIntegersAsTheyAre() throws Exception
  {
    StringWriter out = new StringWriter();
    TmlResponseWriter writer = new TmlResponseWriter(out, null, "UTF-8");
    writer.startElement("output", null);
    writer.writeAttribute("value", "a \"b\" <c> & d", null);
    writer.writeAttribute("width", new Integer(12), null);
    writer.writeText("x < y & \"z\"", null);
    writer.endElement("output");
    // Quotes are escaped inside the attribute but left as they are in the text, and the Integer
    // width is written plainly as 12.
    assertEquals("<output value=\"a &quot;b&quot; &lt;c&gt; &amp; d\" width=\"12\">"
                 + "x &lt; y &amp; \"z\"</output>", out.toString());
  }
}
