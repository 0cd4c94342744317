/*
 * Stand-in for the component framework (see README): CoreObjectSeparator, a JSF 1.1 Output component.
 */
package oracle.adf.view.faces.component.core.output;

import javax.faces.component.UIOutput;

public class CoreObjectSeparator extends UIOutput
{
  public CoreObjectSeparator()
  {
    setRendererType("oracle.adf.ObjectSeparator");
  }
}
