/*
 * All entry points share one loop that escapes character by character. Ampersand and angle
 * brackets are always escaped, double quotes only in attribute values; every other character,
 * including the single quote, is written unchanged.
 */
package oracle.adfinternal.view.faces.telnet.io;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes text escaped for XML content and attribute values.
 */
public class XMLEscapes
{
  private XMLEscapes()
  {
  }

  public static void writeText(Writer out, char[] text) throws IOException
  {
    writeText(out, text, 0, text.length);
  }

  public static void writeText(Writer out, char[] text, int start, int length)
    throws IOException
  {
    _write(out, text, start, length, false);
  }

  public static void writeAttribute(Writer out, char[] text) throws IOException
  {
    _write(out, text, 0, text.length, true);
  }

  private static void _write(Writer out, char[] text, int start, int length,
                             boolean isAttribute) throws IOException
  {
    // The end is start plus length, so a range past the array throws
    // ArrayIndexOutOfBoundsException partway, after the earlier characters are already written.
    int end = start + length;
    for (int i = start; i < end; i++)
    {
      char ch = text[i];
      if (ch == '&')
        out.write("&amp;");
      else if (ch == '<')
        out.write("&lt;");
      else if (ch == '>')
        out.write("&gt;");
      else if (ch == '"' && isAttribute)
        out.write("&quot;");
      else
        out.write(ch);
    }
  }
}
