/*
 * Stand-in for the component framework (see README): CoreSelectOneListbox, an input component.
 */
package oracle.adf.view.faces.component.core.input;

import oracle.adf.view.faces.component.UIXEditableValue;

public class CoreSelectOneListbox extends UIXEditableValue
{
  public CoreSelectOneListbox()
  {
    setRendererType("oracle.adf.SelectOneListbox");
  }
}
