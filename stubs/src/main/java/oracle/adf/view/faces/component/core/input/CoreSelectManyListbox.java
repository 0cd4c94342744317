/*
 * Stand-in for the component framework (see README): CoreSelectManyListbox, an input component.
 */
package oracle.adf.view.faces.component.core.input;

import oracle.adf.view.faces.component.UIXEditableValue;

public class CoreSelectManyListbox extends UIXEditableValue
{
  public CoreSelectManyListbox()
  {
    setRendererType("oracle.adf.SelectManyListbox");
  }
}
