/*
 * Stand-in for the component framework (see README): keeps the local values
 * of the stand-in components' properties.
 */
package oracle.adf.view.faces.component;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.event.ActionEvent;
import javax.faces.event.FacesEvent;

/**
 * A property's local value lives in the component's attributes map under a
 * prefixed key, so that it is saved and restored with the component's state.
 * When no local value is set, the property's value binding is read.
 */
public final class PropertyStore
{
  private PropertyStore()
  {
  }

  public static Object get(UIComponent component, String name)
  {
    Object value = component.getAttributes().get(PREFIX + name);
    if (value != null)
      return value;
    ValueBinding vb = component.getValueBinding(name);
    return (vb == null) ? null : vb.getValue(FacesContext.getCurrentInstance());
  }

  public static void set(UIComponent component, String name, Object value)
  {
    if (value == null)
      component.getAttributes().remove(PREFIX + name);
    else
      component.getAttributes().put(PREFIX + name, value);
  }

  public static boolean isTrue(UIComponent component, String name)
  {
    Object value = get(component, name);
    return (value != null) && Boolean.valueOf(value.toString()).booleanValue();
  }

  public static int getInt(UIComponent component, String name)
  {
    Object value = get(component, name);
    if (value instanceof Number)
      return ((Number) value).intValue();
    return (value == null) ? 0 : Integer.parseInt(value.toString().trim());
  }

  public static char getChar(UIComponent component, String name)
  {
    Object value = get(component, name);
    String text = (value == null) ? "" : value.toString();
    return (text.length() == 0) ? '\0' : text.charAt(0);
  }

  /**
   * Hands a framework event to the component's method binding for it: a
   * SelectionEvent to "selectionListener", a ReturnEvent to "returnListener"
   * and so on. Action events are the standard command's own work.
   */
  public static void broadcast(UIComponent component, FacesEvent event)
  {
    if (event instanceof ActionEvent)
      return;
    String name = event.getClass().getName();
    name = name.substring(name.lastIndexOf('.') + 1, name.length() - "Event".length());
    Object listener = component.getAttributes().get(
      Character.toLowerCase(name.charAt(0)) + name.substring(1) + "Listener");
    if (listener instanceof MethodBinding)
      ((MethodBinding) listener).invoke(FacesContext.getCurrentInstance(), new Object[] { event });
  }

  /**
   * The JavaBeans property of that name of a class, or null.
   */
  public static PropertyDescriptor getDescriptor(Class type, String name)
  {
    try
    {
      PropertyDescriptor[] properties =
        Introspector.getBeanInfo(type).getPropertyDescriptors();
      for (int i = 0; i < properties.length; i++)
      {
        if (properties[i].getName().equals(name))
          return properties[i];
      }
      return null;
    }
    catch (IntrospectionException e)
    {
      throw new FacesException(e);
    }
  }

  private static final String PREFIX = "oracle.adf.property.";
}
