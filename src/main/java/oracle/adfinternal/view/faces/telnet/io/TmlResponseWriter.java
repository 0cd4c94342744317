package oracle.adfinternal.view.faces.telnet.io;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.ResponseWriter;

/**
 * An abstraction for writing TML markup.
 */
public class TmlResponseWriter extends ResponseWriter
{

  /**
   * The content type for TML documents.
   */
  public static final String TML_CONTENT_TYPE = "application/tml+xml";


  /**
   * Creates a response writer that writes TML to the given writer.
   * @param out  The Writer to which any response should be delivered.
   */
  public TmlResponseWriter(
    Writer out,
    String contentType,
    String encoding
    ) throws UnsupportedEncodingException
  {
    _out = out;
    _contentType = contentType;
    _encoding = encoding;
  }

  /**
   * Gets the character encoding of the response we're creating.
   */
  public String getCharacterEncoding()
  {
    return _encoding;
  }

  /**
   * Gets the content type for the response we're creating.
   */
  public String getContentType()
  {
    return TML_CONTENT_TYPE;
  }

  //---------------------------------------------------------------------------
  //
  //  DOCUMENT METHODS
  //
  @Override
  public void startDocument() throws IOException
  {
    // no-op
  }

  @Override
  public void endDocument() throws IOException
  {
    // This flushes the underlying writer but does not close an open start tag.
    _out.flush();
  }

  @Override
  public void flush() throws IOException
  {
    // This only finishes an open start tag; the underlying writer is not flushed.
    _closeStartIfNecessary();
  }

  /**
   * Closes any open start element.
   */
  @Override
  public void close() throws IOException
  {
    flush();
  }

  //---------------------------------------------------------------------------
  //
  //  ELEMENT METHODS
  //
  @Override
  public void startElement(
    String name,
    UIComponent component
    ) throws IOException
  {
    _startElementImpl(name);
  }   
  
  @Override
  public void endElement(
    String name  
    ) throws IOException
  {
    // An element that is still pending when it ends is dropped entirely: neither its start tag nor
    // its end tag is written.
    if (_pendingElement != null)
    {
      // handle the case when the elements starts and ends without
      // any attribute being written
      _pendingElement = null;
      return;
    }
    
    // Stack entries hold the name of each written element, or null for an element that was
    // skipped. A null pop, including one from an empty stack, means no end tag is written.
    String element = _popSkippedElement();
    if (element != null)
    {
      // A mismatch is only logged, and the end tag still uses the name passed in.
      if (!element.equals(name))
      {
        _LOG.severe (
          "Element End name:" + name + 
          " does not match start name:" + element);
      }
      Writer out = _out;
      _dontEscape = false;

      // An element with no content still gets its '>' here, so it comes out as <a></a>, never
      // self-closed.
      if (_closeStart)
      {
        out.write('>');
        _closeStart = false;
      }
      
      out.write("</");
      out.write(name);
      out.write('>');
    }
    
  }

  //---------------------------------------------------------------------------
  //
  //  ATTRIBUTE METHODS
  //

  @Override
  public void writeAttribute(String name, Object value, String componentPropertyName) throws IOException
  {
    // null value means don't write the whole attribute
    if (value == null)
      return;

    // Writing an attribute is what forces a pending element out: its start tag is emitted, and
    // then the attribute is appended to it.
    _outputPendingElements();

    Writer out = _out;
    Class valueClass = value.getClass();

    // This only lands inside a start tag while _closeStart is still set. Attributes must therefore
    // come right after startElement, before any text, comment or child.
    out.write(' ');
    out.write(name);
    out.write("=\"");
    _writeValue(valueClass, value, true);
    out.write('\"');
  }

  @Override
  public void writeURIAttribute(String name, Object value, String componentPropertyName) throws IOException
  {
    // URI attributes are written like any other attribute
    writeAttribute(name, value, componentPropertyName);
  }

  //---------------------------------------------------------------------------
  //
  //  CONTENT METHODS
  //

  @Override
  public void writeComment(Object comment) throws IOException
  {
    if (comment != null)
    {
      // always closes the start element:
      _closeStartIfNecessary();
      
      _out.write("<!-- ");
      _out.write(
        comment.toString()
        );
      _out.write(" -->");
    }
  }

  @Override
  public void writeText(Object text, String componentPropertyName) throws IOException
  {
    // when _dontEscape is set the text is written raw, otherwise escaped
    if (text !=null)
    {
      if (_dontEscape)
      {
        // The raw path goes through write(), which also closes any open start tag.
        write(text.toString());
      }
      else
      {
        _closeStartIfNecessary();
        XMLEscapes.writeText(
          _out,
          text.toString().toCharArray()
          );
      }
    }
  }

  @Override
  public void writeText(char text[], int off, int len) throws IOException
  {
    // when _dontEscape is set the text is written raw, otherwise escaped
    if (_dontEscape)
    {
      write(text, off, len);
    }
    else
    {
      _closeStartIfNecessary();
      XMLEscapes.writeText(_out, text, off, len);
    }
    
  }


  //---------------------------------------------------------------------------
  //
  //  BASIC METHODS
  //

  @Override
  public void write(char cbuf[], int offset, int length) throws IOException
  {
    _closeStartIfNecessary();
     _out.write(cbuf, offset, length);
  }

  @Override
  public void write(String str) throws IOException
  {
    _closeStartIfNecessary();
    _out.write(str);
  }

  @Override
  public void write(int c) throws IOException
  {
    _closeStartIfNecessary();
    // write it as an 'char'
    _out.write( (char) c);
  }

  //---------------------------------------------------------------------------
  //
  //  CLONING METHODS
  //

  @Override
  public ResponseWriter cloneWithWriter(Writer writer)
  {
	try {
		return new TmlResponseWriter(writer, getContentType(),
				getCharacterEncoding());
	} catch (UnsupportedEncodingException e) {
		// Shouldn't happen: the constructor does not check the encoding
		assert false;
		throw new IllegalStateException();
	}
  }

  //---------------------------------------------------------------------------
  //
  // PRIVATE METHODS
  //

  private void _startElementImpl (String name) throws IOException
  {
    // The enclosing start tag is closed first, so nesting gives <a><b and not <a<b.
    _closeStartIfNecessary();

    // Pushing the name before writing keeps the stack depth equal to the number of open
    // startElement calls.
    _pushOutputtedElement(name);

    Writer out = _out;
    out.write('<');
    out.write(name);
    _closeStart = true;
  }
  
  private void _writeValue(
      Class valueClass,
      Object value,
      boolean isAttribute
      ) throws IOException
    {
      assert(valueClass != _CHAR_ARRAY_CLASS):
        "Character arrays not supported as HTML attributes";
      // Classes are compared with ==, so a subclass of EscapedText does not match and is escaped
      // via toString.
      if (valueClass == _INTEGER_CLASS)
      {
        // Integers are written without escaping, since digits and a sign need none.
        _out.write(IntegerUtils.getString((Integer)value));
        return;
      }
      else if (valueClass == _ESCAPED_TEXT_CLASS)
      {
        EscapedText t = ((EscapedText)value);
        // identity comparison, relying on interned mime type strings
        String mime = t.getMimeType();
        // Any other mime type, or an equal string that is a different instance, falls through and
        // is escaped again.
        if ("text/tml" == mime || "text/html" == mime)
        {
          // write the already escaped text directly:
          if (isAttribute)
          {
            _out.write(t.getAttributeText());
          }
          else
          {
            _out.write(t.getContentText());
          }
          return;
        }
        // fall through to writing it out as text
      }
      // render as text:
      if (isAttribute)
      {
        XMLEscapes.writeAttribute(_out, value.toString().toCharArray());
      }
      else
      {
        XMLEscapes.writeText(_out, value.toString().toCharArray());
      }
    }



  /**
   * Closes a start element if necessary.
   */
  private void _closeStartIfNecessary() throws IOException
  {
    // Any output while an element is pending records that element as skipped. Its end tag is then
    // suppressed, but the content itself is still written.
    _markPendingElements();
    if (_closeStart)
    {
      _out.write('>');
      _closeStart = false;
    }

  }

  private void _outputPendingElements() throws IOException
  {
    // Output the pending element, if any
    String pendingElement = _pendingElement;
    if (pendingElement != null)
    {
      // The pending element is cleared before _startElementImpl runs, because that method calls
      // _closeStartIfNecessary, which would otherwise mark the element as skipped.
      _pendingElement = null;
      _startElementImpl(pendingElement);
    }

  }
  
  /**
   * If an element is pending, records it as skipped on the element
   * stack and clears the pending element.
   */
  private void _markPendingElements()
  {
    String pendingElement = _pendingElement;
    if (pendingElement != null)
    {
      _pushSkippedElement();
      _pendingElement = null;
    }
  }
  
  private String _popSkippedElement()
  {
    int size = _skippedElements.size();
    if (size == 0)
      return null;
    return (String) _skippedElements.remove(size - 1);
  }

  private void _pushSkippedElement()
  {
    // A null entry keeps the stack aligned with the start and end calls.
    _skippedElements.add(null);
  }

  private void _pushOutputtedElement(String name)
  {
    _skippedElements.add(name);
  }



  private Writer _out;

  /**
   * The content type passed to the constructor.
   */
  private String _contentType;
  /**
   * keeps track of the character encoding used when writing stuff:
   */
  private String _encoding;

  // Boolean denoting whether text is "pre-escaped"
  private boolean _dontEscape;

  // Stack of started elements; null marks an element that was not written out
  private final ArrayList _skippedElements = new ArrayList(20);
  
  // Whether we need to close the start element of what we're writing:
  private boolean _closeStart;
  

  // Name of the element awaiting rendering (ie for attributes that may
  // or may not be rendered). Null if no element is awaiting rendering.
  private String _pendingElement;
  
  private static final Class _CHAR_ARRAY_CLASS = (new char[0]).getClass();
  private static final Class _BOOLEAN_CLASS = Boolean.class;
  private static final Class _INTEGER_CLASS = Integer.class;
  private static final Class _ESCAPED_TEXT_CLASS = EscapedText.class;

  private static final Logger _LOG =
    Logger.getLogger("oracle.adfinternal.afi");
}
