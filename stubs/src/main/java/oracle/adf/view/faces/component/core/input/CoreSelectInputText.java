/*
 * Stand-in for the component framework (see README): CoreSelectInputText, a JSF 1.1 Input component.
 */
package oracle.adf.view.faces.component.core.input;

import javax.faces.component.ActionSource;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.faces.event.FacesEvent;
import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.event.ReturnEvent;

/**
 * Activated, it fires its action, which usually launches a dialog; the value
 * that the dialog returns becomes its value.
 */
public class CoreSelectInputText extends UIInput implements ActionSource
{
  public CoreSelectInputText()
  {
    setRendererType("oracle.adf.SelectInputText");
  }

  public char getAccessKey()
  {
    return PropertyStore.getChar(this, "accessKey");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public String getLabel()
  {
    return (String) PropertyStore.get(this, "label");
  }

  public String getRequiredMessageDetail()
  {
    return (String) PropertyStore.get(this, "requiredMessageDetail");
  }

  public String getTip()
  {
    return (String) PropertyStore.get(this, "tip");
  }

  public boolean isDisabled()
  {
    return PropertyStore.isTrue(this, "disabled");
  }

  public boolean isReadOnly()
  {
    return PropertyStore.isTrue(this, "readOnly");
  }

  public boolean isShowRequired()
  {
    return PropertyStore.isTrue(this, "showRequired");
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
