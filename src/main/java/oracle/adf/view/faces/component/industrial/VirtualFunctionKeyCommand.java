/*
 * Keeps every property in one map that is saved whole with the view state. In the saved copy, the
 * two listener bindings are replaced by their attached-state form, and they are rebuilt on
 * restore. broadcast lets UICommand handle the event first, then invokes the launch or return
 * listener with the event as its only argument.
 */
package oracle.adf.view.faces.component.industrial;

import java.util.HashMap;

import javax.faces.component.UICommand;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;

import oracle.adf.view.faces.event.LaunchEvent;
import oracle.adf.view.faces.event.ReturnEvent;

/**
 * The action and dialog properties shared by the virtual function key
 * components. A property reads its value binding when no local value is set.
 * The action fires on a VirtualFunctionKeyActionEvent, as UICommand
 * broadcasts any ActionEvent; a dialog's launch and return events reach the
 * launchListener and returnListener.
 */
public abstract class VirtualFunctionKeyCommand extends UICommand
{
  protected VirtualFunctionKeyCommand(String rendererType)
  {
    setRendererType(rendererType);
  }

  public MethodBinding getLaunchListener()
  {
    // Unlike the other properties, the listeners are read only from the map; no value binding is
    // consulted.
    return (MethodBinding) _properties.get("launchListener");
  }

  public void setLaunchListener(MethodBinding launchListener)
  {
    _properties.put("launchListener", launchListener);
  }

  public MethodBinding getReturnListener()
  {
    return (MethodBinding) _properties.get("returnListener");
  }

  public void setReturnListener(MethodBinding returnListener)
  {
    _properties.put("returnListener", returnListener);
  }

  public boolean isUseWindow()
  {
    // Only a stored or bound Boolean.TRUE counts; a missing value, or a bound value of another
    // type, reads as false.
    return Boolean.TRUE.equals(getProperty("useWindow"));
  }

  public void setUseWindow(boolean useWindow)
  {
    _properties.put("useWindow", Boolean.valueOf(useWindow));
  }

  public Integer getWindowHeight()
  {
    return (Integer) getProperty("windowHeight");
  }

  public void setWindowHeight(int windowHeight)
  {
    // Any stored value, including zero, hides a windowHeight binding, because getProperty falls
    // back only on null.
    _properties.put("windowHeight", new Integer(windowHeight));
  }

  public Integer getWindowWidth()
  {
    return (Integer) getProperty("windowWidth");
  }

  public void setWindowWidth(int windowWidth)
  {
    _properties.put("windowWidth", new Integer(windowWidth));
  }

  public void broadcast(FacesEvent event) throws AbortProcessingException
  {
    // The launch or return listener runs only after the superclass returns, and not at all if it
    // throws AbortProcessingException.
    super.broadcast(event);
    MethodBinding listener = null;
    if (event instanceof LaunchEvent)
      listener = getLaunchListener();
    else if (event instanceof ReturnEvent)
      listener = getReturnListener();
    if (listener != null)
      listener.invoke(getFacesContext(), new Object[] { event });
  }

  /**
   * The local value of a property, else the value of its binding.
   */
  protected Object getProperty(String name)
  {
    Object value = _properties.get(name);
    // A stored null counts as unset, so the binding is read instead.
    if (value != null)
      return value;
    ValueBinding vb = getValueBinding(name);
    return (vb == null) ? null : vb.getValue(getFacesContext());
  }

  protected void setProperty(String name, Object value)
  {
    _properties.put(name, value);
  }

  public Object saveState(FacesContext context)
  {
    // The copy is saved so the live map keeps the listener objects, while the saved map holds
    // their attached-state form.
    HashMap saved = new HashMap(_properties);
    saved.put("launchListener", saveAttachedState(context, getLaunchListener()));
    saved.put("returnListener", saveAttachedState(context, getReturnListener()));
    return new Object[] { super.saveState(context), saved };
  }

  public void restoreState(FacesContext context, Object state)
  {
    Object[] values = (Object[]) state;
    super.restoreState(context, values[0]);
    // Until the two setters below run, the listener entries of the restored map still hold
    // attached-state objects, not bindings.
    _properties = (HashMap) values[1];
    setLaunchListener((MethodBinding) restoreAttachedState(context, _properties.get("launchListener")));
    setReturnListener((MethodBinding) restoreAttachedState(context, _properties.get("returnListener")));
  }

  private HashMap _properties = new HashMap();
}
