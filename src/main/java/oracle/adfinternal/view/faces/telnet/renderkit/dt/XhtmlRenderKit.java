/*
 * Render kit for the XHTML output. It maps a family and renderer-type pair to a Renderer, and
 * falls back to one shared DefaultRenderer for any pair that was not registered. It builds a
 * single ResponseStateManagerImpl the first time one is asked for. Response writers are always
 * XhtmlResponseWriter instances with the XHTML content type. Response streams are thin wrappers
 * that pass every call straight to the given OutputStream.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.faces.context.ResponseStream;
import javax.faces.context.ResponseWriter;
import javax.faces.render.RenderKit;
import javax.faces.render.Renderer;
import javax.faces.render.ResponseStateManager;

import oracle.adfinternal.view.faces.telnet.io.XhtmlResponseWriter;
import oracle.adfinternal.view.faces.telnet.renderkit.ResponseStateManagerImpl;

public class XhtmlRenderKit extends RenderKit {
  private static String CONTENT_TYPE = "application/xhtml+xml";
  private static String CHAR_ENCODING = "UTF-8";

  /**
   * One shared instance, returned for every unregistered family and type pair.
   */
  private static Renderer DEFAULT_RENDERER = new DefaultRenderer();

  /**
   * Keys are the family, then "|", then the renderer type, built the same way in addRenderer and
   * getRenderer.
   */
  private HashMap renderers;

  private ResponseStateManager responseStateManager = null;

  private static final Logger _LOG = Logger.getLogger("oracle.wireless.adft");

  public XhtmlRenderKit() {
    super();
    renderers = new HashMap();
  }

  /**
   * A registration with any null argument is ignored without error. Registering the same pair
   * again replaces the earlier renderer.
   */
  public void addRenderer(String family, String rendererType,Renderer renderer) {
    if (family != null && rendererType != null && renderer != null) {
      synchronized (renderers) {
        renderers.put(new StringBuffer().append(family).append("|").append(rendererType).toString(), renderer);
      }
    }
  }

  /**
   * Never returns null: an unknown pair yields DEFAULT_RENDERER, so callers cannot use null to
   * detect a missing registration.
   */
  public Renderer getRenderer(String family, String rendererType) {
    Renderer toReturn = (Renderer)
      renderers.get(new StringBuffer().append(family).append("|").append(rendererType).toString());
    if (toReturn == null) {
      return DEFAULT_RENDERER;
    }
    return toReturn;
  }

  /**
   * Synchronized so that concurrent first calls create only one manager; every later call returns
   * that same instance.
   */
  public synchronized ResponseStateManager getResponseStateManager() {
    if (responseStateManager == null) {
      responseStateManager = new ResponseStateManagerImpl();
    }

    return responseStateManager;
  }

  /**
   * The contentTypeList argument is ignored, and the content type is always application/xhtml+xml.
   * A null writer returns null. If the writer rejects the character encoding, a severe message is
   * logged and null is returned instead of throwing.
   */
  public ResponseWriter createResponseWriter(Writer writer, 
    String contentTypeList, String characterEncoding) {

    if (writer == null)
      return null;
    ResponseWriter toReturn = null;
    try {
      toReturn = 
        new XhtmlResponseWriter(writer, CONTENT_TYPE, characterEncoding);
    }
    catch (UnsupportedEncodingException ex) {
      _LOG.severe("UnsupportedEncodingException caught while trying to createResponseWriter in XhtmlRenderKit.");
      
      return null;
    }
    return toReturn;
  }

	/**
	 * Each write, flush and close is forwarded unchanged to out, so closing the returned stream
	 * also closes out.
	 */
	public ResponseStream createResponseStream(OutputStream out)
  {
    final OutputStream output = out;
    
    return new ResponseStream()
            {
        public void write(int b)
          throws java.io.IOException
        {
            output.write(b);
            
        }

      public void write(byte[] b)
          throws java.io.IOException
        {
            output.write(b);
            
        }

        public void write(byte[] b, int off, int len)
          throws java.io.IOException
        {
            output.write(b, off, len);
            
        }

        public void flush()
          throws java.io.IOException
        {
            output.flush();
            
        }

        public void close()
          throws java.io.IOException
        {
            output.close();
            
        }
        };
  }
}
