/*
 * Stand-in for the component framework (see README): CoreSubform, a JSF 1.1 Form component.
 */
package oracle.adf.view.faces.component.core;

import javax.faces.component.UIForm;

public class CoreSubform extends UIForm
{
  public CoreSubform()
  {
    setRendererType("oracle.adf.Subform");
  }
}
