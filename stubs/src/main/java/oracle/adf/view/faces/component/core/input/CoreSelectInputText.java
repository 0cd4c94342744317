/*
 * Stand-in for the component framework (see README): CoreSelectInputText, an input component.
 */
package oracle.adf.view.faces.component.core.input;

import javax.faces.component.ActionSource;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.faces.event.FacesEvent;
import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.component.UIXEditableValue;
import oracle.adf.view.faces.event.ReturnEvent;

/**
 * Activated, it fires its action, which usually launches a dialog; the value
 * that the dialog returns becomes its value.
 */
public class CoreSelectInputText extends UIXEditableValue implements ActionSource
{
  public CoreSelectInputText()
  {
    setRendererType("oracle.adf.SelectInputText");
  }

  public int getColumns()
  {
    return PropertyStore.getInt(this, "columns");
  }

  public int getMaximumLength()
  {
    return PropertyStore.getInt(this, "maximumLength");
  }

  public MethodBinding getAction()
  {
    return (MethodBinding) PropertyStore.get(this, "action");
  }

  public void setAction(MethodBinding action)
  {
    PropertyStore.set(this, "action", action);
  }

  public MethodBinding getActionListener()
  {
    return (MethodBinding) PropertyStore.get(this, "actionListener");
  }

  public void setActionListener(MethodBinding actionListener)
  {
    PropertyStore.set(this, "actionListener", actionListener);
  }

  public void addActionListener(ActionListener listener)
  {
    addFacesListener(listener);
  }

  public ActionListener[] getActionListeners()
  {
    return (ActionListener[]) getFacesListeners(ActionListener.class);
  }

  public void removeActionListener(ActionListener listener)
  {
    removeFacesListener(listener);
  }

  public void broadcast(FacesEvent event) throws AbortProcessingException
  {
    super.broadcast(event);
    FacesContext context = getFacesContext();
    if (event instanceof ActionEvent)
    {
      if (getActionListener() != null)
        getActionListener().invoke(context, new Object[] { event });
      context.getApplication().getActionListener().processAction((ActionEvent) event);
    }
    else if (event instanceof ReturnEvent)
    {
      setSubmittedValue(null);
      setValue(((ReturnEvent) event).getReturnValue());
    }
    PropertyStore.broadcast(this, event);
  }
}
