/*
 * Stand-in for the component framework (see README): CoreInputText, an input component.
 */
package oracle.adf.view.faces.component.core.input;

import oracle.adf.view.faces.component.PropertyStore;
import oracle.adf.view.faces.component.UIXEditableValue;

public class CoreInputText extends UIXEditableValue
{
  public CoreInputText()
  {
    setRendererType("oracle.adf.InputText");
  }

  public int getColumns()
  {
    return PropertyStore.getInt(this, "columns");
  }

  public int getMaximumLength()
  {
    return PropertyStore.getInt(this, "maximumLength");
  }

  public int getRows()
  {
    return PropertyStore.getInt(this, "rows");
  }

  public boolean isSecret()
  {
    return PropertyStore.isTrue(this, "secret");
  }
}
