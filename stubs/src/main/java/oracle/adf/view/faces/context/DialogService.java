/*
 * Stand-in for the component framework (see README): launches dialogs and
 * hands their return values back to the launching component.
 */
package oracle.adf.view.faces.context;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.faces.FactoryFinder;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.render.RenderKit;
import javax.faces.render.RenderKitFactory;

import oracle.adf.view.faces.event.LaunchEvent;
import oracle.adf.view.faces.event.ReturnEvent;
import oracle.adf.view.faces.render.DialogRenderKitService;

/**
 * A dialog is a page shown in place of the launching one, with a process
 * scope of its own. When the render kit does not show it itself
 * (DialogRenderKitService), the dialog page becomes the view; returning
 * brings the launching view back, and its source decodes a ReturnEvent.
 */
public class DialogService
{
  DialogService(AdfFacesContext adfContext, FacesContext context)
  {
    _adfContext = adfContext;
    _context = context;
  }

  /**
   * The return event of a dialog launched by the component, when this
   * request returns from it; else null.
   */
  public ReturnEvent getReturnEvent(UIComponent source)
  {
    if ((_return == null) || (_return.getComponent() != source))
      return null;
    ReturnEvent event = _return;
    _return = null;
    return event;
  }

  /**
   * Launches the dialog page: the source's launchListener receives a
   * LaunchEvent, then the render kit may show the dialog; if it does not,
   * the dialog page becomes the view.
   */
  public void launchDialog(UIViewRoot dialogRoot, UIComponent source)
  {
    source.broadcast(new LaunchEvent(source));

    Map sourceAttributes = source.getAttributes();
    boolean useWindow = Boolean.TRUE.equals(sourceAttributes.get("useWindow"));
    Map processParameters = new HashMap();
    RenderKit renderKit = _getRenderKit();
    if ((renderKit instanceof DialogRenderKitService) &&
        ((DialogRenderKitService) renderKit).launchDialog(
           _context, dialogRoot, source, processParameters, useWindow, new HashMap()))
      return;

    _getLaunches().push(new Object[] { _context.getViewRoot(), source });
    Map scope = new HashMap(_adfContext.getProcessScope());
    scope.putAll(processParameters);
    _adfContext.getProcessScopes().push(scope);
    _context.setViewRoot(dialogRoot);
  }

  /**
   * Returns from the current dialog: when the render kit does not, the
   * launching view comes back and its source receives the ReturnEvent.
   */
  public void returnFromDialog(Object returnValue)
  {
    RenderKit renderKit = _getRenderKit();
    if (((renderKit instanceof DialogRenderKitService) &&
         ((DialogRenderKitService) renderKit).returnFromDialog(_context, returnValue)) ||
        _getLaunches().isEmpty())
      return;

    Object[] launch = (Object[]) _getLaunches().pop();
    _adfContext.getProcessScopes().pop();
    UIViewRoot launchingRoot = (UIViewRoot) launch[0];
    UIComponent source = (UIComponent) launch[1];
    _context.setViewRoot(launchingRoot);
    _return = new ReturnEvent(source, returnValue);
    source.decode(_context);
    launchingRoot.processApplication(_context);
  }

  private RenderKit _getRenderKit()
  {
    RenderKitFactory factory =
      (RenderKitFactory) FactoryFinder.getFactory(FactoryFinder.RENDER_KIT_FACTORY);
    return factory.getRenderKit(_context, _context.getViewRoot().getRenderKitId());
  }

  /**
   * The launching views and sources of the open dialogs, innermost on top.
   */
  private Stack _getLaunches()
  {
    Map sessionMap = _context.getExternalContext().getSessionMap();
    Stack launches = (Stack) sessionMap.get(_LAUNCHES_KEY);
    if (launches == null)
    {
      launches = new Stack();
      sessionMap.put(_LAUNCHES_KEY, launches);
    }
    return launches;
  }

  private final AdfFacesContext _adfContext;
  private final FacesContext _context;
  private ReturnEvent _return;

  private static final String _LAUNCHES_KEY = DialogService.class.getName() + ".launches";
}
