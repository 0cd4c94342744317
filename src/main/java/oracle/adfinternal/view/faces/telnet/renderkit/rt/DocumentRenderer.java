/*
 * Renders a CoreDocument as the root "tml" element of a telnet markup response, and on decode
 * clears the document's initial focus id. A full render writes a body containing every faces
 * message and then the encoded children, followed by a head with the title, locale, focus, action
 * URL and optional screen attributes. A tracked-changes render instead writes the messages, the
 * child changes, a focus change, and the rendered and invalid id lists read from the session keys
 * "oracle.industrial.renderedComponents" and "oracle.industrial.invalidComponents". encodeEnd pops
 * the dialog context when returning from a dialog, finishes through the superclass and writes the
 * view state. It then asks Util to clear transient session flags and to age the current component
 * properties, which closes one decode/encode pass.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.application.FacesMessage;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.el.ValueBinding;

import oracle.adf.view.faces.component.core.CoreDocument;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.DialogContext;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.VersionUtil;

public class DocumentRenderer
  extends TelnetBasicGroupRenderer
{
  /**
   * Decode logs only at FINER; the isLoggable checks skip building the message strings when that
   * level is off.
   */
  private static final Logger _LOG = Logger.getLogger("oracle.wireless.adft");
  
  /**
   * This is the property for marking a view as being rendered.
   */
  public static final String VIEW_ATTR_RENDERED_FLAG = "oracle.industrial.telnet.viewrendered".intern();   

  /**
   * These names are read from the component's attribute map in internalRenderComponent and are
   * reused as the attribute names on the screenAttributes element.
   */
  public static final String HIDE_TITLE_BAR_ATTR  = "hideTitleBar";
  public static final String HIDE_STATUS_BAR_ATTR = "hideStatusBar";


  /**
   * This is request based key to indicate that the POST is required.
   */
  public static final String SESSION_KEY_PUR_REQUIRED =  "oracle.industrial.telnet.pur.required".intern();

  public DocumentRenderer()
  {
    super();
  }

  /**
   * The initial focus id is emptied on every decode, so a focus requested for one response does
   * not carry into the next; getFocus treats the empty value as unset and falls back to the first
   * invalid component.
   */
  public void internalDecode(FacesContext context, UIComponent component)
  {
    if (_LOG.isLoggable(Level.FINER))
 	{
        _LOG.log(Level.FINER,"Begin decoding document component: " + component.getId());
    }
    
    resetFocusId(context, component);
    
    if (_LOG.isLoggable(Level.FINER))
 	{
        _LOG.log(Level.FINER,"Finish decoding document component: " + component.getId());
    }
  }
  
  private void resetFocusId(FacesContext context, UIComponent component)
  {
    // When initialFocusId is bound through an expression, the empty string is written through the
    // binding; otherwise it is set on the component directly, which requires the component to be a
    // CoreDocument or the cast fails.
    ValueBinding vb = component.getValueBinding("initialFocusId");
    if(vb != null)
    {
      vb.setValue(context, "");
    }
    else
    {
      ((CoreDocument)component).setInitialFocusId("");
    }
  }

  /**
   * Returns the shared empty property set, since the document keeps no per-render properties of
   * its own.
   */
  protected ComponentProperties getProperties(FacesContext context, UIComponent component)
  {
    return EMPTY_COMPONENT_PROPERTIES;
  }

  /**
   * A document will have two parts: body and head.  The body will hold the
   * messages followed by the encoded children of the component.  The head will
   * be composed of tags for the title, the locale, the focus, an action URL
   * and, if set, the screen attributes.
   */
  protected void internalRenderComponent(FacesContext context,
                                         UIComponent component,
                                         ComponentProperties currentcp)
    throws IOException
  {  
    ResponseWriter writer = context.getResponseWriter();
    CoreDocument document = (CoreDocument) component;
    
    String tmlVersion = VersionUtil.getTMLVersion();
    writer.startElement("tml", component);
    writer.writeAttribute("version", tmlVersion, null);
    String forId = Util.getViewTmlId(context);
    writer.writeAttribute("forId", forId, null);
    // Without a dialog context the view is written at dialog level 0, with no useWindow or window
    // size attributes.
    DialogContext dialogContext = Util.peekDialogContext(context);
    if (dialogContext == null)
    {
      writer.writeAttribute("dialogLevel", "0", null);
    }
    else
    {
      int dialogLevel = dialogContext.getLevel();
      writer.writeAttribute("dialogLevel", Integer.toString(dialogLevel), null);
      boolean useWindow = dialogContext.isUseWindow();
      writer.writeAttribute("useWindow", Boolean.toString(useWindow), null);
      
      //render window attributes if need be ...
      
      Integer windowHeight = dialogContext.getWindowHeight();
      Integer windowWidth = dialogContext.getWindowWidth();
      
      // The window size is written only when both dimensions are set; for example, a height of 20
      // with a null width writes neither attribute.
      if(windowHeight != null && windowWidth != null)
      {
        writer.writeAttribute("windowHeight", windowHeight, null);
        writer.writeAttribute("windowWidth", windowWidth, null);
      }
    }
    
    //default to false
    writer.writeAttribute("trackedChanges", "false", null);

    writer.writeText("\n", null);
    writer.startElement("body", null);

    String inlineStyle = document.getInlineStyle();
    if (inlineStyle != null)
    {
      writer.writeAttribute("inlineStyle", inlineStyle, null);
    }

    writer.writeText("\n", null);
    
    // messages are rendered ahead of the children
    renderMessages(context);
      
    super.internalEncodeChildren(context, component);
    
    writer.endElement("body");
    writer.writeText("\n", null);
    // The head follows the body in the output, and the title element is left out when the document
    // has no title.
    writer.startElement("head", component);
    String title = document.getTitle(); 
    if (title != null)
    {
      writer.startElement("title", null);
      writer.writeAttribute("value", title, null);
      writer.endElement("title");
    }
    // Locale.toString never returns null, so the locale element is always written; an empty locale
    // gives an empty value.
    Locale locale = context.getViewRoot().getLocale();
    String localeString = locale.toString();
    if (localeString != null)
    {
      writer.startElement("locale", null);
      writer.writeAttribute("value", localeString, null);
      writer.endElement("locale");
    }
    String focus = getFocus(context, component);
    if (focus != null)
    {
      writer.startElement("focus", null);
      writer.writeAttribute("value", focus, null);
      writer.endElement("focus");
    }
    // The action URL element is written on every full render, unlike the other head elements,
    // which depend on a value being set.
    String actionURL = getActionURL(context);
    writer.startElement("actionURL", null);
    writer.writeAttribute("value", actionURL, null);
    writer.endElement("actionURL");
    
    //render other attributes ...
    Map attrs = component.getAttributes();
    // A Boolean attribute value is used as it is; any other value goes through toString and
    // Boolean.valueOf, so "TRUE" or "true" gives true and any other string, such as "yes", gives
    // false. A missing attribute stays null and is not written.
    Object hideTitleBar = attrs.get(HIDE_TITLE_BAR_ATTR);
    Boolean hideTitleBarBool = null;
    if(hideTitleBar != null)
    {
      if(hideTitleBar instanceof Boolean)
      {
        hideTitleBarBool = (Boolean)hideTitleBar;
      }
      else
      {
        String hideTitleBarString = hideTitleBar.toString();
        hideTitleBarBool = Boolean.valueOf(hideTitleBarString);
      }
    }

    // The same conversion is applied to hideStatusBar.
    Object hideStatusBar = attrs.get(HIDE_STATUS_BAR_ATTR);
    Boolean hideStatusBarBool = null;
    if(hideStatusBar != null)
    {
      if(hideStatusBar instanceof Boolean)
      {
        hideStatusBarBool = (Boolean)hideStatusBar;
      }
      else
      {
        String hideStatusBarString = hideStatusBar.toString();
        hideStatusBarBool = Boolean.valueOf(hideStatusBarString);
      }
    }

    // screenAttributes appears only when at least one of the two attributes is set; for example,
    // hideTitleBar="true" alone writes an element carrying only that attribute.
    if(hideTitleBarBool != null || hideStatusBarBool != null)
    {
      writer.startElement("screenAttributes", null);
      if(hideTitleBarBool != null)
      {
        writer.writeAttribute(HIDE_TITLE_BAR_ATTR, hideTitleBarBool, null);
      }
      if(hideStatusBarBool != null)
      {
        writer.writeAttribute(HIDE_STATUS_BAR_ATTR, hideStatusBarBool, null);
      }

      writer.endElement("screenAttributes");  
    }
    
    writer.endElement("head");
    writer.writeText("\n", null);
    writer.endElement("tml");
  }
  
  /**
   * Writes the partial form of the tml root, with no body or head. A trackedChanges element holds
   * the messages, the child changes, a focus change and the session id lists. Unlike the full
   * render, it writes no dialog attributes, title, locale or action URL.
   */
  protected void internalRenderTrackedChanges(FacesContext context,
                                         UIComponent component,
                                         ComponentProperties oldcp,
                                         ComponentProperties newcp)
    throws IOException
  { 
    ResponseWriter writer = context.getResponseWriter();

    String tmlVersion = VersionUtil.getTMLVersion();
    writer.startElement("tml", component);
    writer.writeAttribute("version", tmlVersion, null);
    String forId = Util.getViewTmlId(context);
    writer.writeAttribute("forId", forId, null);
    writer.writeAttribute("trackedChanges", "true", null);
    writer.writeText("\n", null);
    writer.startElement("trackedChanges", null);
    writer.writeText("\n", null);
    
    // messages are rendered ahead of the children
    renderMessages(context);
         
    super.internalEncodeChildren(context, component);
    // Focus is reported here as a trackedChange of type "focus" on the focused id, not as a head
    // element.
    String focus = getFocus(context, component);
    if (focus != null)
    {
      writer.startElement("trackedChange", null);
      writer.writeAttribute("for", focus, null);
      writer.writeAttribute("type", "focus", null);
      writer.writeAttribute("value", "true", null);
      writer.endElement("trackedChange");
      writer.writeText("\n", null);
    }
    // render the "components" or ids that were rendered in the given pass
    List renderedList = (List)context.getExternalContext().getSessionMap().get("oracle.industrial.renderedComponents");
    // Each session list is written only when present, as one comma-joined id string; an empty list
    // writes an empty value.
    if (renderedList != null)
    {
      String renderedIds = getListString(renderedList);
      writer.startElement("renderedElements", null);
      writer.writeAttribute("value", renderedIds, null);
      writer.endElement("renderedElements");
      writer.writeText("\n", null);
    }
    // render the ids of components that were invalid in the given pass
    List invalidList = (List)context.getExternalContext().getSessionMap().get("oracle.industrial.invalidComponents");
    if (invalidList != null)
    {
      String invalidIds = getListString(invalidList);
      writer.startElement("invalidElements", null);
      writer.writeAttribute("value", invalidIds, null);
      writer.endElement("invalidElements");
      writer.writeText("\n", null);
    }
    writer.endElement("trackedChanges");
    writer.writeText("\n", null);
    writer.endElement("tml");
    
  }

  protected boolean isCorrectRenderer(FacesContext context,
                                      UIComponent component)
  {
    boolean toReturn = (component != null  && component instanceof CoreDocument);
    return toReturn;
  }

  /**
   * Builds the post-back URL for the current view id through the view handler, then passes it to
   * the external context's encodeActionURL before returning it.
   */
  private String getActionURL(FacesContext context)
  {
    String viewId = context.getViewRoot().getViewId();
    ViewHandler vh = context.getApplication().getViewHandler();
    String actionURL = vh.getActionURL(context, viewId);
    
    String encoded = context.getExternalContext().encodeActionURL(actionURL);
    return encoded;
  }

  /**
   * Joins ids with commas and no trailing separator: [a, b, c] gives "a,b,c" and an empty list
   * gives "". Every entry must be a String or the cast fails.
   */
  String getListString(List list)
  {
    StringBuffer listString = new StringBuffer();
    Iterator components = list.iterator();
    while(components.hasNext())
    {
      String id = (String)components.next();
      listString.append(id);
      if (components.hasNext())
      {
        listString.append(',');
      }
    }
    return listString.toString();
  }

  /**
   * A non-empty initialFocusId wins; otherwise the first id in the session invalid list is used,
   * and null is returned when neither exists, which suppresses the focus output.
   */
  String getFocus(FacesContext context, UIComponent component)
  {
    String focus = ((CoreDocument)component).getInitialFocusId();
    if (focus == null || focus.length() == 0)
    {
      // look at the list of invalid component to see if there are any
      // if there are focus on the first invalid one
      List invalidList = (List)context.getExternalContext().getSessionMap().get("oracle.industrial.invalidComponents");
      if (invalidList != null && invalidList.size() > 0)
      {
        String invalidId = (String)invalidList.get(0);
        focus = invalidId;
      }
    }
    return focus;
  }

  /**
   * Walks every client id that has messages and writes each of its messages in iteration order;
   * global messages arrive with a null client id and are written without forId.
   */
  void renderMessages(FacesContext context) throws IOException
  {
    // look up messages and render them
    Iterator idsWithMessage = context.getClientIdsWithMessages();
    while (idsWithMessage.hasNext())
    {
      String clientId = (String)idsWithMessage.next();
      Iterator messagesForId = context.getMessages(clientId);
      while (messagesForId.hasNext())
      {
        FacesMessage message = (FacesMessage)messagesForId.next();
        renderMessage(context, message, clientId);
      }
    }
  }

  void renderMessage(FacesContext context, FacesMessage message, String forId) 
    throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();
    
    String summary = message.getSummary();
    String detail = message.getDetail();
    // Severities are compared by identity with the FacesMessage constants; INFO, and any unmatched
    // or null severity, fall through to "info".
    String severity = "";
    
    FacesMessage.Severity msgSeverity = message.getSeverity();
    if (msgSeverity == FacesMessage.SEVERITY_FATAL)
    {
      severity = "fatal";
    }
    else if (msgSeverity == FacesMessage.SEVERITY_ERROR)
    {
      severity = "error";
    }
    else if (msgSeverity == FacesMessage.SEVERITY_WARN)
    {
      severity = "warn";
    }
    else
    {
      severity = "info";
    }
    
    writer.startElement("message", null);
    writer.writeAttribute("severity", severity, null);
    
    // A null or empty forId, summary or detail is left out rather than written as an empty
    // attribute.
    if(forId != null && forId.length() > 0)
    {
      writer.writeAttribute("forId", forId, null);
    }
    
    if(summary != null && summary.length() > 0)
    {
      writer.writeAttribute("summary", summary, null);
    }
    
    if(detail != null && detail.length() > 0)
    {
      writer.writeAttribute("detail", detail, null);
    }
    
    writer.endElement("message");
    writer.writeText("\n", null);
  }

  /**
   * The order of steps matters. The dialog context is popped before the superclass finishes
   * encoding. The view state is written after all markup. Session flags and component properties
   * are reset last, so they no longer apply to the following pass.
   */
  public void encodeEnd(FacesContext context, UIComponent component) 
    throws IOException
  {
    //pop the dialog context if still here
    boolean returnedFromDialog = Util.isReturningFromDialog(context);
    if(returnedFromDialog)
    {
      Util.popDialogContext(context);
    }
    
    super.encodeEnd(context, component);
    // saves the view through ResponseStateManagerImpl, so that the next POST restores it
    context.getApplication().getViewHandler().writeState(context);
    
    // this is the end of a decode/encode pass, clear the transient flags, so they
    // are not remembered for the next pass
    Util.clearTransientSessionFlags(context);
    Util.makeCurrentComponentPropertiesOld(context);
    
    return;
  }
}
