/*
 * Stand-in for the component framework (see README): CoreForm, a JSF 1.1 Form component.
 */
package oracle.adf.view.faces.component.core;

import javax.faces.component.UIForm;

public class CoreForm extends UIForm
{
  public CoreForm()
  {
    setRendererType("oracle.adf.Form");
  }
}
