/*
 * Stand-in for the component framework (see README): the application's
 * action listener. It runs the source's action and navigates; an outcome
 * "dialog:..." launches the page that it leads to as a dialog.
 */
package oracle.adf.view.faces.application;

import javax.faces.component.ActionSource;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import oracle.adf.view.faces.context.AdfFacesContext;

public class DialogActionListener implements ActionListener
{
  public void processAction(ActionEvent event)
  {
    FacesContext context = FacesContext.getCurrentInstance();
    MethodBinding action = ((ActionSource) event.getComponent()).getAction();
    String outcome = null;
    if (action != null)
    {
      Object result = action.invoke(context, null);
      outcome = (result == null) ? null : result.toString();
    }
    UIViewRoot launchingRoot = context.getViewRoot();
    context.getApplication().getNavigationHandler().handleNavigation(
      context, (action == null) ? null : action.getExpressionString(), outcome);
    if ((outcome != null) && outcome.startsWith("dialog:") &&
        (context.getViewRoot() != launchingRoot))
    {
      UIViewRoot dialogRoot = context.getViewRoot();
      context.setViewRoot(launchingRoot);
      AdfFacesContext.getCurrentInstance().getDialogService().launchDialog(
        dialogRoot, event.getComponent());
    }
    context.renderResponse();
  }
}
