/*
 * Stand-in for the component framework (see README): CoreSelectOneChoice, an input component.
 */
package oracle.adf.view.faces.component.core.input;

import oracle.adf.view.faces.component.UIXEditableValue;

public class CoreSelectOneChoice extends UIXEditableValue
{
  public CoreSelectOneChoice()
  {
    setRendererType("oracle.adf.SelectOneChoice");
  }
}
