/*
 * Stand-in for the component framework (see README): CoreSelectBooleanCheckbox, an input component.
 */
package oracle.adf.view.faces.component.core.input;

import oracle.adf.view.faces.component.UIXSelectBoolean;

public class CoreSelectBooleanCheckbox extends UIXSelectBoolean
{
  public CoreSelectBooleanCheckbox()
  {
    setRendererType("oracle.adf.SelectBooleanCheckbox");
  }
}
