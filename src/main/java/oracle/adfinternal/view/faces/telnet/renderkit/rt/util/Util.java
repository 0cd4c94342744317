package oracle.adfinternal.view.faces.telnet.renderkit.rt.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.FacesException;
import javax.faces.FactoryFinder;
import javax.faces.application.Application;
import javax.faces.application.ApplicationFactory;
import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.component.ValueHolder;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.render.RenderKit;
import javax.faces.render.RenderKitFactory;
import javax.faces.render.ResponseStateManager;

import oracle.adf.industrial.barcode.BarcodeParser;
import oracle.adf.view.faces.component.UIXSwitcher;
import oracle.adf.view.faces.component.industrial.IndustrialPanelVirtualFunctionKey;
import oracle.adf.view.faces.context.AdfFacesContext;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.MenuContext;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.data.TableContext;

/**
 * Utility class containing common constants and helper methods used by
 * the Resource TML RenderKit.
 *
 */
public class Util 
{ 
  // ========================================================================
  // PRIVATE CONSTRUCTOR
  // ========================================================================
  private Util() 
  {
    // Throws so the class cannot be instantiated even through reflection.
    throw new IllegalStateException();
  }
  
  // ========================================================================
  // PUBLIC METHODS
  // ========================================================================
  
  /**
   * Removes the transient flags from the session that should be cleared
   * at the end of a view.
   * @param context
   */
  public static void clearTransientSessionFlags(FacesContext context)
  {
    // Keys are set to null rather than removed. The readers here treat null as absent and rebuild
    // on demand.
    Map sessionMap = context.getExternalContext().getSessionMap();
    for (int i=0; i < TRANSIENT_SESSION_KEYS.length; i++)
    {
      sessionMap.put(TRANSIENT_SESSION_KEYS[i], null);
    }
  }
  
  /**
   * Gets the converter corresponding to the given class type. 
   * @param converterClass
   * @return
   */
  public static Converter getConverterForClass(Class converterClass)
  {
    if (converterClass == null)
      return null;
      
    // todo: not sure if this call is buffered,
    // so it may be better to cache this in the future.
    try
    {
      ApplicationFactory aFactory = 
        (ApplicationFactory) FactoryFinder.getFactory(
                                FactoryFinder.APPLICATION_FACTORY);
      Application application = aFactory.getApplication();
      // Any failure gives null, so callers fall back to toString(). The lookup goes through the
      // factory on every call.
      return application.createConverter(converterClass);
    }
    catch (Exception e) 
    {    
      return null;
    }
  }
  
  public static Converter getConverterForIdentifer(String converterId)
  {
    if (converterId == null)
      return null;
      
    // todo: not sure if this call is buffered,
    // so it may be better to cache this in the future.
    try
    {
      ApplicationFactory aFactory = 
        (ApplicationFactory) FactoryFinder.getFactory(
                                FactoryFinder.APPLICATION_FACTORY);
      Application application = aFactory.getApplication();
      return application.createConverter(converterId);
    }
    catch (Exception e) 
    {    
      return null;
    }
  }
  
  /**
   * Convenience method to get the ResponseStateManager using the Factory model.
   * 
   * @param context
   */
  public static ResponseStateManager getResponseStateManager(
    FacesContext context) throws FacesException
  {
    RenderKit renderKit = null;
    RenderKitFactory renderKitFactory = null;
    String renderKitId = null;
    ResponseStateManager result = null;
    
    renderKitFactory = (RenderKitFactory) 
      FactoryFinder.getFactory(FactoryFinder.RENDER_KIT_FACTORY);
 
    // The assignment inside the condition keeps the view's render kit id. A missing view root or
    // render kit id falls back to the HTML basic render kit.
    if (context.getViewRoot() != null && 
        (renderKitId = context.getViewRoot().getRenderKitId()) != null)
    {}
    else
    {
      renderKitId = RenderKitFactory.HTML_BASIC_RENDER_KIT;
    }
    
    renderKit = renderKitFactory.getRenderKit(context, renderKitId);
    result = renderKit.getResponseStateManager();

    return result;
  }
  
  public static boolean getRequiresPUR(
    FacesContext context)
  {
    Map attributes = context.getViewRoot().getAttributes();
    Object oldProperties = attributes.get(VIEW_KEY_OLD_COMPONENT_PROPERTIES);
    // True only after makeCurrentComponentPropertiesOld has run for this view, because that call
    // always stores a non-null old map. Throws NullPointerException if there is no view root.
    boolean requiresPur = oldProperties != null;
    return requiresPur;
  }
  
  public static void setCurrentComponentPURProperties(FacesContext context, 
                                                      String componentId,
                                                      Object properties)
  {
    HashMap currentProperties = 
      (HashMap) context.getViewRoot().getAttributes().get(
        VIEW_KEY_CURRENT_COMPONENT_PROPERTIES);
    if (currentProperties == null)
    {
      currentProperties = new HashMap();
      // The map is created lazily on the view root, so it is view-scoped.
      context.getViewRoot().getAttributes().put(
        VIEW_KEY_CURRENT_COMPONENT_PROPERTIES, currentProperties);
    }
    currentProperties.put(componentId, properties);
  }
  
  public static Object getOldComponentPURProperties(FacesContext context, 
                         String componentId)
  {
    HashMap oldProperties = 
      (HashMap) context.getViewRoot().getAttributes().get(
        VIEW_KEY_OLD_COMPONENT_PROPERTIES);
    if (oldProperties == null)
      return null;
    else
      return oldProperties.get(componentId);
  }
  
  public static Object getCurrentComponentPURProperties(FacesContext context, 
    String componentId)
  {
    HashMap currentProperties = 
      (HashMap) context.getViewRoot().getAttributes().get(
        VIEW_KEY_CURRENT_COMPONENT_PROPERTIES);
    if (currentProperties == null)
      return null;
    else
      return currentProperties.get(componentId);
   }
  
  public static void makeCurrentComponentPropertiesOld(FacesContext context)
  {
    Map attributes = context.getViewRoot().getAttributes();
    
    HashMap currentMap =
      (HashMap) attributes.get(VIEW_KEY_CURRENT_COMPONENT_PROPERTIES);
    if (currentMap == null)
      currentMap = new HashMap();
    
    HashMap oldMap =
      (HashMap) attributes.get(VIEW_KEY_OLD_COMPONENT_PROPERTIES);
    if (oldMap == null)
      oldMap = new HashMap();
      
    // Swaps the two maps. The current map becomes old, and the old map is emptied and reused as
    // the new current map. For example, current {a=1} and old {a=0} become old {a=1} and current
    // {}. The old key is stored before clear() runs, so the map being cleared is never the one
    // just made old.
    attributes.put(VIEW_KEY_OLD_COMPONENT_PROPERTIES, currentMap);
    oldMap.clear();
    attributes.put(VIEW_KEY_CURRENT_COMPONENT_PROPERTIES, oldMap);
  }
  
  public static boolean isInPURNewElement(FacesContext context)
  {
    Object purNewElementFlag = context.getExternalContext().getSessionMap().get(
      SESSION_KEY_PUR_NEW_ELEMENT_FLAG);
    // Identity check against Boolean.TRUE. setPURNewElementFlag autoboxes through Boolean.valueOf,
    // which stores that same instance.
    boolean toReturn = purNewElementFlag == Boolean.TRUE;
    return toReturn;
  }
  
  public static void setPURNewElementFlag(FacesContext context, 
                                          boolean isNewElement)
  {
    context.getExternalContext().getSessionMap().put(
      SESSION_KEY_PUR_NEW_ELEMENT_FLAG, isNewElement);
  }
  
  public static void addIdToRenderedList(FacesContext context, String id)
  {
    List renderedList = (List) context.getExternalContext().getSessionMap().get
      (SESSION_KEY_RENDERED_COMPONENTS);
    if (renderedList == null)
    {
      renderedList = new ArrayList();
      context.getExternalContext().getSessionMap().put(
        SESSION_KEY_RENDERED_COMPONENTS, renderedList);
    }
    // Duplicates are ignored. Checking contains() makes each add linear in the list size.
    if (!renderedList.contains(id))
      renderedList.add(id);
  }
  
  public static void addIdToInvalidList(FacesContext context, String id)
  {
    List invalidList = (List) 
          context.getExternalContext().getSessionMap().get(
            SESSION_KEY_INVALID_COMPONENTS);
    if (invalidList == null)
    {
      invalidList = new ArrayList();
      context.getExternalContext().getSessionMap().put(
        SESSION_KEY_INVALID_COMPONENTS, invalidList);
    }
    // Duplicates are ignored, as in addIdToRenderedList.
    if (!invalidList.contains(id))
      invalidList.add(id);
  }
  
  /**
   * Convenience method which writes a change tracking change item
   * based on the values passed in.
   * 
   * @param writer        writer to write to
   * @param id            id of component, or view
   * @param type          type of change, aka attribute name
   * @param value         new value of change
   * @throws java.io.IOException
   */
  public static void writeTrackedChange(
    ResponseWriter writer, 
    String id,
    String type,
    Object value) throws IOException
  {
    // Null is written as an empty string, so the value attribute is always present.
    value = (value == null) ? "" : value;
    
    writer.startElement("trackedChange", null);
    writer.writeAttribute("for", id, null);
    writer.writeAttribute("type", type, null);
    writer.writeAttribute("value", value, null);
    writer.endElement("trackedChange");
  }
  
  /**
   * Convenience method which writes a change tracking change item
   * based on the two string values. The change is written out only
   * if the two values are different.
   * 
   * @see #writeTrackedChange
   */
  public static boolean writeTrackedChangeStringIfChanged(
    ResponseWriter writer, 
    String id,
    String type,
    String oldValue,
    String newValue) throws IOException
  {
    // Writes when the values differ by equals() or when only the old value is null. Going from a
    // value to null writes an empty string, and null to null writes nothing.
    if (((oldValue == null) && (newValue != null)) ||
         (oldValue != null && !oldValue.equals(newValue)))
    {
      writeTrackedChange(writer, id, type, newValue);
      return true;
    }
    return false;
  }

  /**
   * Special convenience method which writes a change tracking change item
   * based on the two Integer values. The change is written out only
   * if the two values are different.
   * 
   * @see #writeTrackedChange
   */
  public static boolean writeTrackedChangeIntegerIfChanged(
    ResponseWriter writer, 
    String id,
    String type,
    Integer oldValue,
    Integer newValue) throws IOException
  {
    // Same rule as the String variant: null to null is no change, and a value to null writes an
    // empty string.
    if (((oldValue == null) && (newValue != null)) ||
         (oldValue != null && !oldValue.equals(newValue)))
    {
      writeTrackedChange(writer, id, type, newValue);
      return true;
    }
    return false;
  }
  
  /**
   * Special convenience method which writes a change tracking change item
   * based on the two char values, such as access keys. A char of 0 means
   * none and is written as an empty string. The change is written out only
   * if the two values are different.
   * 
   * @see #writeTrackedChange
   */
  public static boolean writeTrackedChangeCharIfChanged(
    ResponseWriter writer, 
    String id,
    String type,
    char oldValue,
    char newValue) throws IOException
  {
    if (oldValue != newValue)
    {
      writeTrackedChange(writer, id, type, (newValue == 0) ? null : Character.toString(newValue));
      return true;
    }
    return false;
  }
  
  /**
   * Special convenience method which writes a change tracking change item
   * based on the two Boolean values. The change is written out only
   * if the two values are different.
   * 
   * @see #writeTrackedChange
   */
  public static boolean writeTrackedChangeBooleanIfChanged(
    ResponseWriter writer, 
    String id,
    String type,
    Boolean oldValue,
    Boolean newValue) throws IOException
  {
    // Compares references, not equals(). A null new value is never written, so going from a value
    // to null produces no tracked change.
    if ((oldValue != newValue) && newValue != null)
    {
      writeTrackedChange(writer, id, type, newValue);
      return true;
    }
    return false;
  }
  
  /**
   * Convenience method to get the TML ID of the current viewRoot.
   * If the TML ID doesn't exist, a new unique id is created
   * and stored on the view. 
   * 
   * @param context
   * @return 
   */
  public static String getViewTmlId(FacesContext context)
  {
    Map viewAttrs = context.getViewRoot().getAttributes();
    String tmlId = 
      (String) viewAttrs.get(VIEW_KEY_TML_ID); 
    if (tmlId == null)
    {
      // Assigned once per view and then reused, so repeated calls on one view return the same id.
      tmlId = createUniqueId(context);
      viewAttrs.put(VIEW_KEY_TML_ID, tmlId);
    }
    return tmlId;
  }  
    
  /**
   * Returns the value as a string to be presented on the TML device.
   * Uses the submitted value if one is available; otherwise formats
   * the component's value, using a converter where one is available.
   *
   * @return
   */
  public static String getCurrentValue(FacesContext context,
                                       UIComponent component)
  {              
    if (!(component instanceof ValueHolder))
      return "";

    if (component instanceof EditableValueHolder)
    {
      // A submitted value wins over the model value, even an empty string, so the device shows
      // what the user typed.
      Object value = ((EditableValueHolder) component).getSubmittedValue();
      if (value != null)
      {
        String valueString = value.toString();
        return valueString;
      }
    }

    ValueHolder valueHolder = (ValueHolder)component;
 
    Object currentObj = valueHolder.getValue();
    String currentValue = null;
    
    if (currentObj != null)
    {
      currentValue = getFormattedValue(context, component, currentObj);      
    }
    // A null value or a null formatted result is shown as an empty string.
    currentValue = (currentValue == null) ? "" : currentValue;
    return currentValue;
   }
   
  /**
   * Returns the formatted version of the specified object using the component
   * passed in
   */
  public static String getFormattedValue(
    FacesContext context, UIComponent component, Object currentValue)
    throws ConverterException
  {
    String result = null;

    // Non-ValueHolder components get plain toString(), or null for a null value.
    if (!(component instanceof ValueHolder))
    {
      if (currentValue != null)
        result = currentValue.toString();
      
      return result;
    }

    // don't do any conversion here if currentValue is a string
    if (currentValue != null && currentValue instanceof String)
    {
      return ((String)currentValue);
    }
    
    Converter converter = ((ValueHolder)component).getConverter();
    
    // Handle the case where there is no converter and 
    // the value is null
    if (converter == null && currentValue == null)
    {
      return "";
    }
    
    if (converter == null)
    {
      // With no converter on the component, one is looked up by the value's runtime class. If none
      // is found, toString() is used.
      Class converterType = currentValue.getClass();
      converter = Util.getConverterForClass(converterType);
      if (converter == null)
      {
        if (currentValue != null)
          result = currentValue.toString();
      
        return result;
      }
    }
    
    // A converter set on the component also receives a null value. ConverterException is passed to
    // the caller.
    result = converter.getAsString(context, component, currentValue);
    return result;
  }

  /**
   * Returns the barcode attributes for the barcode scan 
   * @param context
   * @return
   */
  public static Map getBarcodeMap(FacesContext context)
  {
    Map parsed = (Map)
      context.getExternalContext().getSessionMap().get(
        SESSION_KEY_BARCODE_MAP);

    // Parsed at most once while the session entry exists. clearTransientSessionFlags removes it at
    // the end of a view. With no parser nothing is cached, and null is returned.
    if (parsed == null)
    {
      BarcodeParser barcodeParser = getBarcodeParser(context);
      if (barcodeParser != null)
      { 
        Map requestParameterMap = context.getExternalContext().getRequestParameterMap(); 
        // Null when the request has no action value; it is passed to the parser as is.
        String barcodeScan = (String)requestParameterMap.get(REQUEST_ACTION_VALUE);
        parsed = barcodeParser.parseBarcode(context, barcodeScan);
        

        Map sessionMap = context.getExternalContext().getSessionMap();
        sessionMap.put(SESSION_KEY_BARCODE_MAP, parsed);
      }
    }

    return parsed;
  }

  /**
   * Returns the barcode parser for the current application if one exists
   * @param context
   * @return
   */
  public static BarcodeParser getBarcodeParser(FacesContext context)
  {
    ExternalContext eContext = context.getExternalContext();
    Map applicationMap = eContext.getApplicationMap();
    
    Boolean barcodeParserInitialized = (Boolean) applicationMap.get(
      APPLICATION_KEY_BARCODE_PARSER_INITIALIZED);
      
    // The flag is read here without the lock. initializeBarcode reads it again under the lock, so
    // only one caller loads the parser.
    if (barcodeParserInitialized == null)
    {
      initializeBarcode(context);
    }
    
    BarcodeParser barcodeParser = (BarcodeParser) applicationMap.get(
                                     APPLICATION_KEY_BARCODE_PARSER);
    return barcodeParser;
  }
  
  /**
   * Initializes the barcode parser in the application map
   * @param context
   */
  public static void initializeBarcode(FacesContext context)
  {
    ExternalContext eContext = context.getExternalContext();
    Map applicationMap = eContext.getApplicationMap();
    
    // Locks the application map object so that concurrent first requests create at most one
    // parser.
    synchronized (applicationMap)
    {
      Boolean barcodeParserInitialized = (Boolean) applicationMap.get(
        APPLICATION_KEY_BARCODE_PARSER_INITIALIZED);
        
      if (barcodeParserInitialized != null)
      {
        // barcode parser is already initialized
        // Under normal conditions this would happen if another
        // thread in an application was _already_ initializing
        // the barcode parser to what it should be
        return;
      }
      BarcodeParser barcodeParser = null;
      String barcodeParserClassName = eContext.getInitParameter(INIT_PARAM_BARCODE_PARSER);
      // An empty init parameter is treated as absent. The flag is still set below, so no parser is
      // looked for again.
      if (barcodeParserClassName != null &&
          barcodeParserClassName.length() > 0)
      {
        try 
        {
          // The class is loaded through the FacesContext implementation's class loader. It needs a
          // no-argument constructor that newInstance can reach.
          ClassLoader classLoader = context.getClass().getClassLoader();
          Class barcodeParserClass = classLoader.loadClass(
            barcodeParserClassName);
          Object barcodeParserInstanceObject = barcodeParserClass.newInstance();
          // A class that does not implement BarcodeParser is only logged, and no parser is stored.
          if (barcodeParserInstanceObject instanceof BarcodeParser)
          {
            barcodeParser = (BarcodeParser)barcodeParserInstanceObject;
              
            if (_LOG.isLoggable(Level.FINER))
            {
              _LOG.log(Level.FINER,
                      "Created BarcodeParser, instance of "+
                      barcodeParserClassName);
            }
          }
          else
          {
            // barcodeParserInstance is not an instance of BarcodeParser
            if (_LOG.isLoggable(Level.WARNING))
            {
              _LOG.log(Level.WARNING,
                      "Attempted to create BarcodeParser, but "+
                      barcodeParserClassName +
                      " is not an instance of "+
                      "oracle.industrial.adf.barcode.BarcodeParser.");
            }
          }
        } 
        catch (ClassNotFoundException ex)
        {
          if (_LOG.isLoggable(Level.WARNING))
          {
            _LOG.log(Level.WARNING, 
              "Attempted to create BarcodeParser, but caught a "+
              "ClassNotFoundException while attempting to create an "+
              "instance of "+
              barcodeParserClassName, ex);
          }
        } 
        catch (InstantiationException ex)
        {
          if (_LOG.isLoggable(Level.WARNING))
          {
            _LOG.log(Level.WARNING, 
              "Attempted to create BarcodeParser, but caught an "+
              "InstantiationException while attempting to create an "+
              "instance of "+
              barcodeParserClassName, ex);
          }
        } 
        catch (IllegalAccessException ex) 
        {
          if (_LOG.isLoggable(Level.WARNING))
          {
            _LOG.log(Level.WARNING, 
              "Attempted to create BarcodeParser, but caught an "+
              "IllegalAccessException while attempting to create an "+
              "instance of "+
              barcodeParserClassName, ex);
          }
        }
      }
      
      // Load failures only log. The initialized flag is still set, so a failed load is not retried
      // while the application map lasts. An exception thrown by the constructor escapes before the
      // flag is set, so the load is retried on a later call.
      if (barcodeParser != null)
      {
        applicationMap.put(APPLICATION_KEY_BARCODE_PARSER, barcodeParser);
      }
      applicationMap.put(APPLICATION_KEY_BARCODE_PARSER_INITIALIZED, Boolean.TRUE);
    }
  }
  
  /**
   * Sets the tableContext in the session
   * @param context
   * @param tableContext
   */
  public static void setTableContext(FacesContext context, TableContext tableContext)
  {
    Map sessionMap = context.getExternalContext().getSessionMap();
    sessionMap.put(SESSION_KEY_TABLE_CONTEXT, tableContext);
  }
  
  /**
   * Gets the tableContext in the session
   * @param context
   * @return
   */
  public static TableContext getTableContext(FacesContext context)
  {
    Map sessionMap = context.getExternalContext().getSessionMap();
    TableContext tContext = (TableContext)sessionMap.get(
                              SESSION_KEY_TABLE_CONTEXT);
    return tContext;
  }

  /**
   * Sets the menuContext in the session
   * @param context
   * @param menuContext
   */
  public static void setMenuContext(FacesContext context, MenuContext menuContext)
  {
    Map sessionMap = context.getExternalContext().getSessionMap();
    sessionMap.put(SESSION_KEY_MENU_CONTEXT,
            menuContext);
  }

  /**
   * Gets the menuContext in the session
   * @param context
   * @return
   */
  public static MenuContext getMenuContext(FacesContext context)
  {
    Map sessionMap = context.getExternalContext().getSessionMap();
    MenuContext mContext = (MenuContext)sessionMap.get(
      SESSION_KEY_MENU_CONTEXT);
    return mContext;
  }

  /**
   * Retrieves the parent component id.
   *
   * @param component 
   * @return the parent id
   */
  static public String getParentId(
    FacesContext context, UIComponent component)
  {
    String parentId = null;
    
    TableContext tableContext = getTableContext(context);
    // A parent id from the table context takes precedence over the component tree.
    if (tableContext != null)
    {
      parentId = tableContext.getParentId();
    }     
    if (parentId == null)
    {
      UIComponent parent = component.getParent();
      
      if (parent != null)
      {
        // Switcher and virtual function key ancestors are skipped. The result is null if no other
        // ancestor exists.
        while (parent != null)
        {
          if (parent instanceof UIXSwitcher)
            parent = parent.getParent();
          else if (parent instanceof IndustrialPanelVirtualFunctionKey)
            parent = parent.getParent();
          else
            break;
        }
        if (parent != null)
          parentId = parent.getClientId(context);
        
      }
        
    }

    return parentId;
  }

  /**
   * Creates a new DialogContext and pushes it onto the stack.
   * If a process parameters map is given, the level is stored in it
   * as an Integer.
   *
   * The level is one level higher than the dialog context on the
   * top of the stack, if any; otherwise the level is 1.
   * 
   * @param context            current FacesContext to use
   * @param processParameters  map to put level in
   * @return                   new DialogContext
   */
  public static DialogContext createNewDialogContextAndPush(
    FacesContext context, Map processParameters)
  {
    Map sessionMap = context.getExternalContext().getSessionMap();
    
    Stack dialogContextStack = (Stack)sessionMap.get(
      SESSION_KEY_DIALOG_CONTEXT_STACK);
    
    if (dialogContextStack == null)
    {
      dialogContextStack = new Stack();      
      // The stack is stored in the session and is not in TRANSIENT_SESSION_KEYS, so it outlives
      // each view until popped.
      sessionMap.put(SESSION_KEY_DIALOG_CONTEXT_STACK, dialogContextStack);
    }
    
    //  calculate inner level
    int level = 1;
    if (!dialogContextStack.isEmpty())
    {
      DialogContext last = (DialogContext)dialogContextStack.peek();
      level = last.getLevel() + 1;
    }
    
    // create new DialogContext
    DialogContext newContext = new DialogContext();    
    newContext.setLevel(level);

    // store in process parameters
    if (processParameters != null)
    {      
      // isReturningFromDialog later compares this stored level with the level on top of the stack.
      processParameters.put(PROCESS_SCOPE_KEY_DIALOG_LEVEL, 
        new Integer(level));
    }
    
    // push onto stack    
    dialogContextStack.push(newContext);
    return newContext;    
  }
  
  /**
   * Returns true if we're returning from a popup. This is determined by
   * comparing the level of the top DialogContext on the stack and the
   * level of the current request.
   * 
   * @param context    current FacesContext
   * @return           whether a we're currently returning from a popup
   */
  public static boolean isReturningFromDialog(FacesContext context)
  {
    DialogContext dialogContext = null;    
    Map sessionMap = context.getExternalContext().getSessionMap();
    
    Stack dialogContextStack = (Stack)sessionMap.get(
     SESSION_KEY_DIALOG_CONTEXT_STACK);
    
    if (dialogContextStack != null && !dialogContextStack.isEmpty())
    {
      dialogContext = (DialogContext)dialogContextStack.peek();
    }
    
    Integer level = null;
    // Assumes an AdfFacesContext exists for this request. A null process scope is treated as
    // having no level.
    AdfFacesContext afContext = AdfFacesContext.getCurrentInstance();
    Map processScope = afContext.getProcessScope();
    if (processScope != null)
    {
      level = (Integer)processScope.get(PROCESS_SCOPE_KEY_DIALOG_LEVEL);
    }
    
    if (dialogContext == null)
    {      
      // Cases, using the top stack level and the process level. No stack and no level gives false.
      // No stack with a level consumes the level and gives false. A stack with no level gives
      // true. A stack with a level gives true only when they differ: top 2 and process 2 gives
      // false, top 2 and process 1 gives true.
      if (level == null)
      {
        // no dialog stack or process level. false.
        return false;
      }
      else
      {
        // no dialog stack, but there is a process level.
        // we might be replaying an outerdialog.
        // consume the process level so that it won't be replayed
        // any more and return false;
        processScope.put(PROCESS_SCOPE_KEY_DIALOG_LEVEL, null);
        return false;
      }            
    }
    else // (dialogContext != null)
    {
      if (level == null)
      {
        // we have a dialogstack, but there is no level.
        // that means we're coming back from a dialog.
        return true;
      }
      else
      {
        // we have a dialogstack and a level.
        // if the dialog level from the stack and the dialog level from
        // the process scope are the same, we're still dealing with the
        // same dialog, i.e. we're not coming back from a dialog.
        // if they're different, we are.
        int processLevel = level.intValue();
        int contextLevel = dialogContext.getLevel();
      
        boolean toReturn = (contextLevel != processLevel);  
        return toReturn;
      }
    }
  }
  
  /**
   * Pops and returns a dialogcontext from the stack.
   * If the stack is empty, will return null.
   * 
   * @param context       current FacesContext to use
   * @return              dialog context on the top of the stack
   */
  public static DialogContext popDialogContext(FacesContext context)
  {
    Map sessionMap = context.getExternalContext().getSessionMap();
    
    Stack dialogContextStack =
      (Stack)sessionMap.get(SESSION_KEY_DIALOG_CONTEXT_STACK);
    // A missing stack and an empty stack both give null, so callers never see EmptyStackException.
    if (dialogContextStack == null)
      return null;
    
    if (dialogContextStack.isEmpty())
      return null;
    
    DialogContext toReturn = (DialogContext)dialogContextStack.pop();
    
    return toReturn;
  }

  /**
   * Peeks at and returns a dialogcontext from the stack.
   * If the stack is empty, will return null.
   * 
   * @param context       current FacesContext to use
   * @return              dialog context on the top of the stack
   */
  public static DialogContext peekDialogContext(FacesContext context)
  {
    Map sessionMap = context.getExternalContext().getSessionMap();
    
    Stack dialogContextStack =
      (Stack)sessionMap.get(SESSION_KEY_DIALOG_CONTEXT_STACK);
    // Same null rule as popDialogContext, but the stack is left unchanged.
    if (dialogContextStack == null)
      return null;
    
    if (dialogContextStack.isEmpty())
      return null;
    
    DialogContext toReturn = (DialogContext)dialogContextStack.peek();
    
    return toReturn;
  }
  
  /**
   * Creates a unique id based on an incrementing counter
   * stored in the session
   * 
   * @param context
   * @return
   */
  public static String createUniqueId(FacesContext context)
  {
    // The counter lives in the session, so ids are unique only within one session. No stored value
    // gives "1", and a stored 5 gives "6". Past Integer.MAX_VALUE the int wraps to a negative
    // value.
    int oldVal = 0;
    
    Map sessionMap = context.getExternalContext().getSessionMap();
    Integer val = (Integer)sessionMap.get(SESSION_KEY_UNIQUE_ID_STATE);
    if (val != null)
      oldVal = val.intValue();
    
    Integer valIncrement = new Integer(oldVal + 1);
    sessionMap.put(SESSION_KEY_UNIQUE_ID_STATE, valIncrement);
    
    return valIncrement.toString();
  }
  
  /**
   * Converts possible mixed representations of a Boolean
   * to a Boolean constant, relying on Boolean.valueOf by default
   * @param bool
   * @return
   */
  static public Boolean getConstantBoolean(Object bool)
  {
    if (bool == null)
      return null;
      
    // The boolean could not be just a constant boolean
    // wrapped in an objectbinding. We need to handle Strings as well.
    if (bool == Boolean.TRUE ||
        bool == Boolean.FALSE)
    {
      return (Boolean)bool;
    }
    
    // Strings and other objects go through Boolean.valueOf, so only "true" in any case gives TRUE.
    // "TRUE" gives TRUE; "yes", "1" and "" all give FALSE.
    if (!(bool instanceof Boolean))
    {
      Boolean toReturn = Boolean.valueOf(bool.toString());
      return toReturn;
    }
    
    // A Boolean that is not one of the shared constants is autoboxed back to TRUE or FALSE, so ==
    // comparisons on the result work.
    boolean boolVal = ((Boolean)bool).booleanValue();
    
    return boolVal;
  }    
  
  
  // ========================================================================
  // CONSTANTS
  // ========================================================================
  
  // todo: Get information on where this should go in the long run.
  // logger to use in util context
  public final static Logger _LOG = Logger.getLogger("oracle.wireless.adft");
  
  // dynamic TML attribute names - TODO: could be in a shared TML class
  public final static String ATTR_DISABLE_BLUR =                  
    "disableBlur";
  public final static String ATTR_ACTIVATE_VFK_ON_BLUR =          
    "activateVFKOnBlur";
  public final static String ATTR_MAXIMUM_LENGTH_AUTO_ADVANCE =   
    "maximumLengthAutoAdvance";
    
  public final static String ATTR_HIDE_RANGE_INFO_DISPLAY = 
    "hideRangeInfoDisplay";
  
  // constants for request parameters which help to figure out the
  // action associated with a request.
  public final static String REQUEST_ACTION_TYPE = 
    "actionType";
  public final static String REQUEST_ACTION_VALUE = 
    "actionValue";
  public final static String REQUEST_CURRENT_FIELD_ID = 
    "currentFieldId";
  public final static String REQUEST_CURRENT_FIELD_VALUE = 
    "currentFieldValue";
  public final static String ACTION_TYPE_VALUE_CHANGED = 
    "valueChanged";
  public final static String ACTION_TYPE_ACTIVATE = 
    "activate";
  public final static String ACTION_TYPE_VIRTUAL_KEY_ACTIVATE = 
    "virtualKeyActivate";
  public final static String ACTION_TYPE_BARCODE_SCAN = 
    "barcodeScan";
  public final static String ACTION_TYPE_TABLE_RANGE_CHANGE = 
    "tableRangeChange";
  public final static String ACTION_TYPE_TABLE_SELECTION_CHANGE = 
    "tableSelectionChange";
  
  // session scoped attributes
  public final static String SESSION_KEY_BARCODE_MAP =                             
    "oracle.industrial.barcodeMap";// for barcode data  
  public final static String SESSION_KEY_VIEW_ROOT =                               
    "oracle.industrial.viewRoot";
  public final static String SESSION_KEY_RENDERED_COMPONENTS = 
    "oracle.industrial.renderedComponents";
  public final static String SESSION_KEY_INVALID_COMPONENTS =                      
    "oracle.industrial.invalidComponents";
  public final static String SESSION_KEY_PUR_NEW_ELEMENT_FLAG = 
    "oracle.industrial.purNewElementFlag";
  public final static String SESSION_KEY_SELECT_BOOLEAN_RADIO_LIST = 
    "oracle.industrial.selectBooleanRadioList";// todo: do we still need this?
  public final static String SESSION_KEY_TABLE_CONTEXT = 
    "oracle.industrial.tableContext"; 
  public final static String SESSION_KEY_MENU_CONTEXT = 
    "oracle.industrial.menuContext";   
  public final static String SESSION_KEY_DIALOG_CONTEXT_STACK =                    
    "oracle.industrial.dialogContextStack";          
  public final static String SESSION_KEY_UNIQUE_ID_STATE =                         
    "oracle.industrial.uniqueIdState";
    
  public final static String PROCESS_SCOPE_KEY_DIALOG_LEVEL = 
    "oracle.industrial.dialog.level";
    
  // list of session flags that should be cleared at the end of each view
  public final static String[] TRANSIENT_SESSION_KEYS = 
  {
    SESSION_KEY_BARCODE_MAP,
    SESSION_KEY_VIEW_ROOT,
    SESSION_KEY_RENDERED_COMPONENTS,
    SESSION_KEY_INVALID_COMPONENTS,
    SESSION_KEY_PUR_NEW_ELEMENT_FLAG,
    SESSION_KEY_SELECT_BOOLEAN_RADIO_LIST,
    SESSION_KEY_TABLE_CONTEXT,
    SESSION_KEY_MENU_CONTEXT
  };
  
  // view scoped attributes
  public final static String VIEW_KEY_OLD_COMPONENT_PROPERTIES =                   
    "oracle.industrial.viewOldComponentProperties";
  public final static String VIEW_KEY_CURRENT_COMPONENT_PROPERTIES =               
    "oracle.industrial.viewCurrentComponentProperties";
  public final static String VIEW_KEY_TML_ID =                                             
    "oracle.industrial.viewKeyTmlId";
  
  // list of view scoped keys
  public final static String[] VIEW_KEYS = 
  {
    VIEW_KEY_OLD_COMPONENT_PROPERTIES,
    VIEW_KEY_CURRENT_COMPONENT_PROPERTIES,
    VIEW_KEY_TML_ID
  };
  
  // application scoped attributes
  public final static String APPLICATION_KEY_BARCODE_PARSER_INITIALIZED =          
    "oracle.industrial.barcodeParserInitialized";// flag to indicate if barcodeParser has been initialized
  public final static String APPLICATION_KEY_BARCODE_PARSER =                      
    "oracle.industrial.barcodeParser";// application scoped attribute which holds the BarcodeParser
    
  // list of application scoped keys
  public final static String[] APPLICATION_KEYS = 
  {
    APPLICATION_KEY_BARCODE_PARSER_INITIALIZED,
    APPLICATION_KEY_BARCODE_PARSER
  };
  
  /**
   * Same string as APPLICATION_KEY_BARCODE_PARSER. Here it names a web init parameter, not an
   * application attribute.
   */
  public final static String INIT_PARAM_BARCODE_PARSER = 
    "oracle.industrial.barcodeParser";
  
  public static final String ID_DELIM = ":";
}
