/*
 * Stand-in for the component framework (see README): the dialog support
 * that a render kit may offer.
 */
package oracle.adf.view.faces.render;

import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

public interface DialogRenderKitService
{
  boolean launchDialog(FacesContext context, UIViewRoot targetRoot,
                       UIComponent source, Map processParameters,
                       boolean useWindow, Map windowProperties);

  boolean returnFromDialog(FacesContext context, Object returnValue);

  boolean isReturning(FacesContext context, UIComponent source);
}
