/*
 * Stand-in for the component framework (see README): CoreObjectSpacer, a JSF 1.1 Output component.
 */
package oracle.adf.view.faces.component.core.output;

import javax.faces.component.UIOutput;
import oracle.adf.view.faces.component.PropertyStore;

public class CoreObjectSpacer extends UIOutput
{
  public CoreObjectSpacer()
  {
    setRendererType("oracle.adf.ObjectSpacer");
  }

  public String getWidth()
  {
    return (String) PropertyStore.get(this, "width");
  }

  public String getHeight()
  {
    return (String) PropertyStore.get(this, "height");
  }
}
