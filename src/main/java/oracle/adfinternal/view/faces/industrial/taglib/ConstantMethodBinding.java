package oracle.adfinternal.view.faces.industrial.taglib;

import javax.faces.component.StateHolder;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;

/**
 * A method binding that returns a literal outcome, for an action given as
 * plain text. It keeps its outcome through the view's state saving.
 */
public class ConstantMethodBinding extends MethodBinding implements StateHolder
{
  /**
   * For state restoring only.
   */
  public ConstantMethodBinding()
  {
  }

  public ConstantMethodBinding(String outcome)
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

  public String getExpressionString()
  {
    return _outcome;
  }

  public Object saveState(FacesContext context)
  {
    return _outcome;
  }

  public void restoreState(FacesContext context, Object state)
  {
    _outcome = (String) state;
  }

  public boolean isTransient()
  {
    return _transient;
  }

  public void setTransient(boolean newTransientValue)
  {
    _transient = newTransientValue;
  }

  private String _outcome;
  private boolean _transient;
}
