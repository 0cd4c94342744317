package oracle.adfinternal.view.faces.telnet.io;

/**
 * Text that is already escaped for a mime type, so that a response writer
 * writes it as it is.
 */
public class EscapedText
{
  public EscapedText(String mimeType, String attributeText, String contentText)
  {
    _mimeType = mimeType;
    _attributeText = attributeText;
    _contentText = contentText;
  }

  public String getMimeType()
  {
    return _mimeType;
  }

  public String getAttributeText()
  {
    return _attributeText;
  }

  public String getContentText()
  {
    return _contentText;
  }

  public String toString()
  {
    return _contentText;
  }

  private final String _mimeType;
  private final String _attributeText;
  private final String _contentText;
}
