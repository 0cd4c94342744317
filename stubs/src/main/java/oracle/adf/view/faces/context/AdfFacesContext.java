/*
 * Stand-in for the component framework (see README): the per-request context
 * of the framework, with its process scope, dialog service and agent.
 */
package oracle.adf.view.faces.context;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.faces.context.FacesContext;

public class AdfFacesContext
{
  /**
   * The instance of the current request, made on first use.
   */
  public static AdfFacesContext getCurrentInstance()
  {
    FacesContext context = FacesContext.getCurrentInstance();
    if (context == null)
      return null;
    Map requestMap = context.getExternalContext().getRequestMap();
    AdfFacesContext instance = (AdfFacesContext) requestMap.get(_KEY);
    if (instance == null)
    {
      instance = new AdfFacesContext(context);
      requestMap.put(_KEY, instance);
    }
    return instance;
  }

  protected AdfFacesContext(FacesContext context)
  {
    _context = context;
    _dialogService = new DialogService(this, context);
  }

  /**
   * The process scope: values kept across the requests of one user's
   * process. A dialog has its own, which ends when the dialog returns.
   */
  public Map getProcessScope()
  {
    Stack scopes = getProcessScopes();
    if (scopes.isEmpty())
      scopes.push(new HashMap());
    return (Map) scopes.peek();
  }

  public DialogService getDialogService()
  {
    return _dialogService;
  }

  /**
   * The requesting device. The stand-in knows of it only the capabilities
   * "height" and "width" that the request gives as parameters.
   */
  public Agent getAgent()
  {
    final Map capabilities = new HashMap();
    Map parameters = _context.getExternalContext().getRequestParameterMap();
    for (int i = 0; i < _CAPABILITIES.length; i++)
    {
      if (parameters.get(_CAPABILITIES[i]) != null)
        capabilities.put(_CAPABILITIES[i], parameters.get(_CAPABILITIES[i]));
    }
    return new Agent()
    {
      public Map getCapabilities()
      {
        return capabilities;
      }
    };
  }

  /**
   * Ends the current dialog, handing the value to the component that
   * launched it.
   */
  public void returnFromDialog(Object returnValue, Map returnParameters)
  {
    _dialogService.returnFromDialog(returnValue);
  }

  /**
   * The process scopes of the session: the dialogs' on top of the first.
   */
  Stack getProcessScopes()
  {
    Map sessionMap = _context.getExternalContext().getSessionMap();
    Stack scopes = (Stack) sessionMap.get(_PROCESS_SCOPES_KEY);
    if (scopes == null)
    {
      scopes = new Stack();
      sessionMap.put(_PROCESS_SCOPES_KEY, scopes);
    }
    return scopes;
  }

  private final FacesContext _context;
  private final DialogService _dialogService;

  private static final String[] _CAPABILITIES = { "height", "width" };
  private static final String _KEY = AdfFacesContext.class.getName();
  private static final String _PROCESS_SCOPES_KEY = _KEY + ".processScopes";
}
