/*
 * Stand-in for the component framework (see README): CoreSelectItem, a JSF 1.1 SelectItem component.
 */
package oracle.adf.view.faces.component.core.input;

import javax.faces.component.UISelectItem;
import oracle.adf.view.faces.component.PropertyStore;

public class CoreSelectItem extends UISelectItem
{
  public CoreSelectItem()
  {
    setRendererType("oracle.adf.SelectItem");
  }

  public String getLabel()
  {
    return (String) PropertyStore.get(this, "label");
  }

  public String getLongDesc()
  {
    return (String) PropertyStore.get(this, "longDesc");
  }

  public boolean isDisabled()
  {
    return PropertyStore.isTrue(this, "disabled");
  }
}
