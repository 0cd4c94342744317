/*
 * Static helpers for the telnet renderers covering session-held state, renderer lookup, value
 * formatting and small conversions. Layout properties, screen size and the table context are all
 * kept in the external context's session map under the SESSION_KEY_ constants. Because of that,
 * they persist across the requests of one session rather than for a single render. Layout
 * properties form a stack that is created lazily on the first push and read from its tail by peek
 * and pop. Value display runs from getCurrentValue into getFormattedValue, which can fall back to
 * a JSF converter picked by the value's class through getConverterForClass.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.util;

import java.util.LinkedList;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.faces.FactoryFinder;
import javax.faces.application.Application;
import javax.faces.application.ApplicationFactory;
import javax.faces.component.UIComponent;
import javax.faces.component.ValueHolder;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.render.RenderKit;
import javax.faces.render.Renderer;

import oracle.adfinternal.view.faces.telnet.renderkit.dt.TelnetBasicRenderer;
import oracle.adfinternal.view.faces.telnet.renderkit.dt.data.TableContext;

public class Util
{
  public static final Logger _LOG = Logger.getLogger("oracle.wireless.adft");
  private static final Pattern PATTERN_ONE_OR_MORE_WHITESPACE = Pattern.compile("\\s+");
  
  private Util()
  {
    // Throwing here, rather than only hiding the constructor, also stops reflection from producing
    // an instance.
    throw new IllegalStateException();
  }
  
  /**
   * Appends to the tail, and peek and pop also use the tail, so the list behaves as a last-in,
   * first-out stack; each push must be matched by a pop, or the entry stays in the session for
   * later requests.
   */
  public static void pushLayoutProperties(FacesContext context, LayoutProperties properties)
  {
    LinkedList queue = (LinkedList)context.getExternalContext().getSessionMap().get(SESSION_KEY_LAYOUT_PROPERTIES);
    if (queue == null)
    {
      queue = new LinkedList();
      context.getExternalContext().getSessionMap().put(SESSION_KEY_LAYOUT_PROPERTIES, queue);
    }
    queue.add(properties);
  }
  
  public static LayoutProperties peekLayoutProperties(FacesContext context)
  {
    LinkedList queue = (LinkedList)context.getExternalContext().getSessionMap().get(SESSION_KEY_LAYOUT_PROPERTIES);
    if (queue == null) return null;
    if (queue.isEmpty()) return null;
    
    // Returns the top entry without removing it; null means nothing was pushed or every entry has
    // been popped.
    LayoutProperties toReturn = (LayoutProperties)queue.getLast(); 
    return toReturn;
  }
  
  public static LayoutProperties popLayoutProperties(FacesContext context)
  {
    LinkedList queue = (LinkedList)context.getExternalContext().getSessionMap().get(SESSION_KEY_LAYOUT_PROPERTIES);
    if (queue == null) return null;
    if (queue.isEmpty()) return null;
    
    LayoutProperties toReturn = (LayoutProperties)queue.removeLast();
    return toReturn;
  }
  
  public static void setScreenHeight(FacesContext context, int height)
  {
    context.getExternalContext().getSessionMap().put(SESSION_KEY_SCREEN_HEIGHT, new Integer(height));
  }

  public static int getScreenHeight(FacesContext context)
  {
    Integer val =   (Integer)
              context.getExternalContext().getSessionMap().get(SESSION_KEY_SCREEN_HEIGHT);
    // Integer.MIN_VALUE marks an unset size; DEFAULT_WIDTH and DEFAULT_HEIGHT are not applied
    // here, so callers have to test for it.
    if (val == null)
      return Integer.MIN_VALUE;
      
    return val.intValue();
  }

  public static void setScreenWidth(FacesContext context, int width)
  {
    context.getExternalContext().getSessionMap().put(SESSION_KEY_SCREEN_WIDTH, new Integer(width));
  }

  public static int getScreenWidth(FacesContext context)
  {
    Integer val =   (Integer)
              context.getExternalContext().getSessionMap().get(SESSION_KEY_SCREEN_WIDTH);
    if (val == null)
      return Integer.MIN_VALUE;
      
    return val.intValue();
  }
  
  
  public static void setTableContext(FacesContext context, TableContext tableContext)
  {
    context.getExternalContext().getSessionMap().put(SESSION_KEY_TABLE_CONTEXT, tableContext);
  }
  
  public static TableContext getTableContext(FacesContext context)
  {
    TableContext toReturn = 
      (TableContext) context.getExternalContext().getSessionMap().get(SESSION_KEY_TABLE_CONTEXT);
    
    return toReturn;
  }
  
  /**
   * Returns null for a null argument, or when the render kit's renderer for the component's family
   * and type is not a TelnetBasicRenderer, which includes the case where none is registered.
   */
  public static TelnetBasicRenderer getRendererForComponent(FacesContext context, UIComponent component)
  {
    if ((component == null) || (context == null))
      return null;
      
    RenderKit rk = context.getRenderKit();
    String family = component.getFamily();
    String type = component.getRendererType();
    Renderer r = rk.getRenderer(family, type);
    
    if (r instanceof TelnetBasicRenderer)
      return (TelnetBasicRenderer)r;
    else
      return null;
  }
  
  /**
   * Returns a string and never null: non-ValueHolders, null values and a null formatting result
   * all give an empty string.
   */
  public static String getCurrentValue(FacesContext context, UIComponent component)
  {
    if(!(component instanceof ValueHolder))
    {
      // not a value
      return "";
    }
    ValueHolder valueHolder = (ValueHolder) component;
    Object currentObj = valueHolder.getValue();
    String currentValue = null;
    if (currentObj != null)
    {
      currentValue = getFormattedValue(context, component, currentObj);
    }
    currentValue = (currentValue == null) ? "" : currentValue;
  
    return currentValue;
  }
  
  /**
   * Resolution order: a non-ValueHolder gives toString or null, and a String value is returned as
   * is, skipping any converter. Null with no converter gives "". Otherwise it uses the component's
   * converter, else one created for the value's class, else toString. A ConverterException from
   * getAsString is not caught.
   */
  public static String getFormattedValue(FacesContext context, UIComponent component, Object currentValue) throws ConverterException
  {
    String result = null;
    if (!(component instanceof ValueHolder))
    {
      // not a value
      if (currentValue != null)
        result = currentValue.toString();
      return result;
    }
    
    if ((currentValue != null) && (currentValue instanceof String))
      return (String) currentValue;
    Converter converter = ((ValueHolder) component).getConverter();
    if ((converter == null) && (currentValue == null))
      return "";
  
    // get the converter of the given class    
    if (converter == null)
    {
      Class converterType = currentValue.getClass();
      converter = getConverterForClass(converterType);
      if (converter == null)
      {
        if (currentValue != null)
        {
          result = currentValue.toString();
          return result;
        } else
        {
          return null;
        }
      }
    }
    
    // there should be no further conversion, so we're done  
    result = converter.getAsString(context, component, currentValue);
    
    return result;
  }
  
  public static Converter getConverterForClass(Class converterClass)
  {
    if (converterClass == null)
      return null;
    try
    {
      ApplicationFactory aFactory = (ApplicationFactory)
          FactoryFinder.getFactory(FactoryFinder.APPLICATION_FACTORY);
      Application application = aFactory.getApplication();
      // Any exception from the factory lookup or converter creation becomes null, which
      // getFormattedValue treats as "no converter" and answers with toString.
      return application.createConverter(converterClass);
      
    } catch (Exception e)
    {
      return null;
    }
    
  }
  
  /**
   * Normalises to the canonical Boolean constants: non-Boolean objects go through Boolean.valueOf
   * on their text, so "TRUE" gives TRUE while "yes" or 1 give FALSE, and a separately constructed
   * Boolean is unboxed and autoboxed back to the constant.
   */
  public static Boolean getConstantBoolean(Object bool)
  {
    if (bool == null) return null;
    
    if ((bool == Boolean.TRUE) || (bool == Boolean.FALSE))
      return (Boolean)bool;
    if (!(bool instanceof Boolean))
    {
      Boolean toReturn = Boolean.valueOf(bool.toString());
      return toReturn;
    } else
    {
      boolean boolVal = ((Boolean)bool).booleanValue();
      return boolVal;
    }
  }
  
  public static String compactWhitespace(String toClean)
  {
    if (toClean == null) return null;
    // Each run of spaces, tabs or line breaks becomes one space, without trimming, e.g. "  a\t\nb
    // " becomes " a b ".
    String result = PATTERN_ONE_OR_MORE_WHITESPACE.matcher(toClean).replaceAll(" ");
    return result;
  }
  
  public static final String SESSION_KEY_LAYOUT_PROPERTIES =
    "oracle.industrial.layoutProperties";
  
  public static final String SESSION_KEY_TABLE_CONTEXT = 
    "oracle.industrial.tableContext";
    
  public static final String SESSION_KEY_SCREEN_HEIGHT = 
    "oracle.industrial.screenHeight";
  
  public static final String SESSION_KEY_SCREEN_WIDTH = 
    "oracle.industrial.screenWidth";
    
  /**
   * Collects all four session keys used by the accessors above.
   */
  public final static String SESSION_KEYS[]=
    { SESSION_KEY_LAYOUT_PROPERTIES, 
    SESSION_KEY_TABLE_CONTEXT, 
    SESSION_KEY_SCREEN_HEIGHT,
    SESSION_KEY_SCREEN_WIDTH};
  public static final int DEFAULT_WIDTH = 25;

  public static final int DEFAULT_HEIGHT = 25;
  
}
