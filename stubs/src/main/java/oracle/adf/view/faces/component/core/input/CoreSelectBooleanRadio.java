/*
 * Stand-in for the component framework (see README): CoreSelectBooleanRadio, an input component.
 */
package oracle.adf.view.faces.component.core.input;

import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.component.UIXSelectBoolean;

public class CoreSelectBooleanRadio extends UIXSelectBoolean
{
  public CoreSelectBooleanRadio()
  {
    setRendererType("oracle.adf.SelectBooleanRadio");
  }

  public String getGroup()
  {
    return (String) PropertyStore.get(this, "group");
  }
}
