/*
 * Stand-in for the component framework (see README): the JSP tag of a
 * stand-in component. Each attribute of the tag sets the component property
 * of that name: a "#{...}" value becomes a value binding, a literal is
 * converted to the property's type.
 */
package oracle.adf.view.faces.webapp;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.application.Application;
import javax.faces.component.ActionSource;
import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.component.ValueHolder;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.webapp.UIComponentTag;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.DynamicAttributes;

import oracle.adf.view.faces.component.PropertyStore;

public abstract class ComponentTag extends UIComponentTag implements DynamicAttributes
{
  public void setDynamicAttribute(String uri, String name, Object value)
  {
    _attributes.put(name, value);
  }

  /**
   * The component keeps the renderer type that it sets itself.
   */
  public String getRendererType()
  {
    return null;
  }

  protected void setProperties(UIComponent component)
  {
    super.setProperties(component);
    Application application = getFacesContext().getApplication();
    Iterator entries = _attributes.entrySet().iterator();
    while (entries.hasNext())
    {
      Map.Entry entry = (Map.Entry) entries.next();
      _setProperty(application, component, (String) entry.getKey(),
                   String.valueOf(entry.getValue()));
    }
  }

  /**
   * The attributes apply to the component that this use of the tag creates;
   * a pooled tag starts its next use with none.
   */
  public int doEndTag() throws JspException
  {
    int result = super.doEndTag();
    _attributes.clear();
    return result;
  }

  private static void _setProperty(Application application, UIComponent component,
                                   String name, String value)
  {
    boolean reference = isValueReference(value);
    if ("action".equals(name))
    {
      ((ActionSource) component).setAction(reference ?
        application.createMethodBinding(value, null) : new Outcome(value));
    }
    else if ("actionListener".equals(name))
    {
      ((ActionSource) component).setActionListener(
        application.createMethodBinding(value, new Class[] { ActionEvent.class }));
    }
    else if ("valueChangeListener".equals(name))
    {
      ((EditableValueHolder) component).setValueChangeListener(
        application.createMethodBinding(value, new Class[] { ValueChangeEvent.class }));
    }
    else if (name.endsWith("Listener"))
    {
      // a framework event's listener, e.g. selectionListener takes a SelectionEvent
      String event = name.substring(0, name.length() - "Listener".length());
      String eventClass = "oracle.adf.view.faces.event." +
        Character.toUpperCase(event.charAt(0)) + event.substring(1) + "Event";
      try
      {
        component.getAttributes().put(name, application.createMethodBinding(
          value, new Class[] { Class.forName(eventClass) }));
      }
      catch (ClassNotFoundException e)
      {
        throw new FacesException("No event for " + name, e);
      }
    }
    else if ("converter".equals(name) && !reference)
    {
      ((ValueHolder) component).setConverter(application.createConverter(value));
    }
    else if (reference)
    {
      component.setValueBinding(name, application.createValueBinding(value));
    }
    else
    {
      PropertyDescriptor property = PropertyStore.getDescriptor(component.getClass(), name);
      if (property == null)
        component.getAttributes().put(name, _convert(value, null));
      else if (property.getWriteMethod() != null)
        component.getAttributes().put(name, _convert(value, property.getPropertyType()));
      else
        PropertyStore.set(component, name, _convert(value, property.getPropertyType()));
    }
  }

  /**
   * Converts a literal to the type of its property; an attribute that is no
   * property takes a boolean or an integer as such, other text as it is.
   */
  private static Object _convert(String value, Class type)
  {
    if (type == Boolean.TYPE || type == Boolean.class ||
        (type == null && ("true".equals(value) || "false".equals(value))))
      return Boolean.valueOf(value);
    if (type == Integer.TYPE || type == Integer.class ||
        (type == null && value.matches("-?[0-9]+")))
      return Integer.valueOf(value.trim());
    if (type == Character.TYPE || type == Character.class)
      return (value.length() == 0) ? null : new Character(value.charAt(0));
    return value;
  }

  /**
   * An action given as a literal outcome.
   */
  private static class Outcome extends MethodBinding implements Serializable
  {
    Outcome(String outcome)
    {
      _outcome = outcome;
    }

    public Object invoke(FacesContext context, Object[] params)
    {
      return _outcome;
    }

    public Class getType(FacesContext context)
    {
      return String.class;
    }

    private final String _outcome;
  }

  private final Map _attributes = new HashMap();
}
