/*
 * Stand-in for the component framework (see README): CoreSelectOneRadio, an input component.
 */
package oracle.adf.view.faces.component.core.input;

import oracle.adf.view.faces.component.UIXEditableValue;

public class CoreSelectOneRadio extends UIXEditableValue
{
  public CoreSelectOneRadio()
  {
    setRendererType("oracle.adf.SelectOneRadio");
  }
}
