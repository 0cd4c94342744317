package oracle.adfinternal.view.faces.telnet.io;

import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.faces.context.ResponseWriter;

/**
 * Writes the XHTML markup of the design-time render kit; the markup is
 * written as TmlResponseWriter writes it, under the XHTML content type.
 */
public class XhtmlResponseWriter extends TmlResponseWriter
{
  public XhtmlResponseWriter(Writer out, String contentType, String encoding)
    throws UnsupportedEncodingException
  {
    super(out, contentType, encoding);
    _contentType = contentType;
  }

  public String getContentType()
  {
    return _contentType;
  }

  public ResponseWriter cloneWithWriter(Writer writer)
  {
    try
    {
      return new XhtmlResponseWriter(writer, _contentType, getCharacterEncoding());
    }
    catch (UnsupportedEncodingException e)
    {
      // the constructor does not check the encoding
      throw new IllegalStateException(e.toString());
    }
  }

  private final String _contentType;
}
