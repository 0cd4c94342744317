/*
 * Stand-in for the component framework (see README): CoreOutputText, a JSF 1.1 Output component.
 */
package oracle.adf.view.faces.component.core.output;

import javax.faces.component.UIOutput;
import oracle.adf.view.faces.component.PropertyStore;

public class CoreOutputText extends UIOutput
{
  public CoreOutputText()
  {
    setRendererType("oracle.adf.OutputText");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public int getTruncateAt()
  {
    return PropertyStore.getInt(this, "truncateAt");
  }
}
