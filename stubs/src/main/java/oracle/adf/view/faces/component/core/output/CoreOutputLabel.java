/*
 * Stand-in for the component framework (see README): CoreOutputLabel, a JSF 1.1 Output component.
 */
package oracle.adf.view.faces.component.core.output;

import javax.faces.component.UIOutput;
import oracle.adf.view.faces.component.PropertyStore;

public class CoreOutputLabel extends UIOutput
{
  public CoreOutputLabel()
  {
    setRendererType("oracle.adf.OutputLabel");
  }

  public char getAccessKey()
  {
    return PropertyStore.getChar(this, "accessKey");
  }

  public String getFor()
  {
    return (String) PropertyStore.get(this, "for");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }
}
