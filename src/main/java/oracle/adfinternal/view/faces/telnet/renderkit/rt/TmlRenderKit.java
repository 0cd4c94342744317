/*
 * Renders faces views as the telnet markup content type, supplying renderers, response writers and
 * streams, and the dialog hooks of DialogRenderKitService. Renderers are stored in one map under a
 * key made of family and renderer type joined by "|", and any pair with no entry resolves to a
 * single shared default renderer. The response state manager is created on first request and
 * reused afterwards. Launching a dialog only records its settings in a newly pushed dialog context
 * and reports false, as do the returning and return-from-dialog hooks.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseStream;
import javax.faces.context.ResponseWriter;
import javax.faces.render.RenderKit;
import javax.faces.render.Renderer;
import javax.faces.render.ResponseStateManager;

import oracle.adf.view.faces.render.DialogRenderKitService;
import oracle.adfinternal.view.faces.telnet.io.TmlResponseWriter;
import oracle.adfinternal.view.faces.telnet.renderkit.ResponseStateManagerImpl;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.DialogContext;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/**
 * Telnet renderkit - supports Telnet Markup Language (TML)
 */
public class TmlRenderKit extends RenderKit
     implements DialogRenderKitService
{
  /**
   * Maps the key "family|rendererType" to its Renderer; writes happen under a lock on this map.
   */
  private       HashMap renderers;
  /**
   * Built lazily by getResponseStateManager, so it stays null until the first call.
   */
  private       ResponseStateManager responseStateManager = null ;

  private static String TELNET_CONTENT_TYPE = "application/tml+xml";
  private static String CHAR_ENCODING = "UTF-8";
  /**
   * Shared by every kit instance as the answer for any unregistered family and type pair.
   */
  private static Renderer DEFAULT_RENDERER = new DefaultRenderer();

  private static final Logger _LOG = Logger.getLogger("oracle.wireless.adft");

  public TmlRenderKit()
  {
    renderers = new HashMap();
  }

  /**
   * Registration with a null family, type or renderer is silently ignored; a repeat registration
   * for the same pair replaces the earlier renderer.
   */
  public void addRenderer(String family,
                          String rendererType,
                          Renderer renderer)
  {
    if ((family == null) ||
        (rendererType == null) ||
        (renderer == null))
    {
      return;
    }

    synchronized(renderers)
    {
      renderers.put(family + "|" + rendererType, renderer);
    }

  }

  public Renderer getRenderer(String family,
                              String rendererType) {


    // For family "javax.faces.Input" and type "Text" the lookup key is "javax.faces.Input|Text".
    Renderer toReturn =  (Renderer) renderers.get(family + "|" + rendererType);
    if (toReturn == null) toReturn = DEFAULT_RENDERER;
    return toReturn;
  }

  /**
   * Synchronized so that concurrent first calls create only one ResponseStateManagerImpl.
   */
  public  synchronized  ResponseStateManager  getResponseStateManager() {

    if (this.responseStateManager == null) {
      this.responseStateManager =  new ResponseStateManagerImpl();
    }  
    return this.responseStateManager;
  
  }

  public ResponseWriter createResponseWriter(Writer writer,
                                             String contentTypeList,
                                             String characterEncoding) {
    if (writer == null) return null;

    ResponseWriter toReturn = null;

    try {
      // The requested content type list is ignored; the writer always declares the telnet markup
      // content type with the caller's encoding.
      toReturn = new TmlResponseWriter(writer, TELNET_CONTENT_TYPE, characterEncoding);
    } catch (UnsupportedEncodingException ex) {
      _LOG.severe("UnsupportedEncodingException caught while trying to createResponseWriter in TmlRenderKit.");
      // A failed writer is reported by returning null, the same result as a null writer.
      toReturn = null;
    }

    return toReturn;
  }

  /**
   * Every write, flush and close goes straight to the given stream, with no buffering or encoding
   * of its own.
   */
  public ResponseStream createResponseStream(final OutputStream out) {
    return new ResponseStream(){

      private OutputStream output = out;

      public void write(int b) throws IOException {
        output.write(b);
      }

      public void write(byte[] b) throws IOException {
        output.write(b);
      }

      public void write(byte[] b, int off, int len) throws IOException {
        output.write(b, off, len);
      }

      public void flush() throws IOException {
        output.flush();
      }

      public void close() throws IOException {
        output.close();
      }
    };
  }

  public boolean isReturning(FacesContext context, UIComponent source) {
    return false;
  }

  public boolean launchDialog(FacesContext context,
                              UIViewRoot        viewRoot,
                              UIComponent       source,
                              Map               processParameters,
                              boolean           useWindow,
                              Map               windowProperties)
  {
    // A new dialog context is pushed before the size lookup so the window settings land on it.
    DialogContext dialogContext = Util.createNewDialogContextAndPush(context, processParameters);

    dialogContext.setUseWindow(useWindow);

    Integer windowHeight = null;
    Integer windowWidth = null;

    //Check for height and width in windowProperties Map
    if (windowProperties != null)
    {
      Object windowHeightObj = windowProperties.get("height");
      if (windowHeightObj != null && windowHeightObj instanceof Integer)
        windowHeight = (Integer)windowHeightObj;

      Object windowWidthObj = windowProperties.get("width");
      if (windowWidthObj != null && windowWidthObj instanceof Integer)
        windowWidth = (Integer)windowWidthObj;
    }

    //Check for height and width attributes on launch button
    if ((windowHeight == null || windowWidth == null) && source != null )
    {
      Map sourceAttrs = source.getAttributes();

      if (windowHeight == null)
      {
        Object windowHeightObj = sourceAttrs.get("windowHeight");
        if (windowHeightObj != null && windowHeightObj instanceof Integer)
        {
          //Add this value to windowProperties map
          if (windowProperties != null)
            windowProperties.put("height", windowHeightObj);

          windowHeight = (Integer)windowHeightObj;
        }
      }

      if (windowWidth == null)
      {
        Object windowWidthObj = sourceAttrs.get("windowWidth");
        if (windowWidthObj != null && windowWidthObj instanceof Integer)
        {
          //Add this value to windowProperties map
          if (windowProperties != null)
            windowProperties.put("width", windowWidthObj);

          windowWidth = (Integer)windowWidthObj;
        }
      }
    }

    // Either dimension may still be null here when neither source supplied an Integer.
    dialogContext.setWindowHeight(windowHeight);
    dialogContext.setWindowWidth(windowWidth);

    // Reports false whatever was recorded in the dialog context.
    return false;
  }

  public boolean returnFromDialog(FacesContext context, Object returnValue)
  {
    return false;
  }
}
