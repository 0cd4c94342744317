/*
 * Stand-in for the component framework (see README): the per-request context
 * of the framework, with its process scope, dialog service and agent.
 */
package oracle.adf.view.faces.context;

import java.util.HashMap;
import java.util.Map;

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
    _dialogService = new DialogService();
  }

  /**
   * The process scope: values kept across the requests of one user's
   * process, here the session.
   */
  public Map getProcessScope()
  {
    Map sessionMap = _context.getExternalContext().getSessionMap();
    Map scope = (Map) sessionMap.get(_PROCESS_SCOPE_KEY);
    if (scope == null)
    {
      scope = new HashMap();
      sessionMap.put(_PROCESS_SCOPE_KEY, scope);
    }
    return scope;
  }

  public DialogService getDialogService()
  {
    return _dialogService;
  }

  /**
   * The requesting device; none is known to the stand-in.
   */
  public Agent getAgent()
  {
    return null;
  }

  private final FacesContext _context;
  private final DialogService _dialogService;

  private static final String _KEY = AdfFacesContext.class.getName();
  private static final String _PROCESS_SCOPE_KEY = _KEY + ".processScope";
}
