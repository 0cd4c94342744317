/*
 * Stand-in for the component framework (see README): CoreCommandLink, a JSF 1.1 Command component.
 */
package oracle.adf.view.faces.component.core.nav;

import javax.faces.component.UICommand;
import oracle.adf.view.faces.component.PropertyStore;

public class CoreCommandLink extends UICommand
{
  public CoreCommandLink()
  {
    setRendererType("oracle.adf.CommandLink");
  }

  public char getAccessKey()
  {
    return PropertyStore.getChar(this, "accessKey");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public String getText()
  {
    return (String) PropertyStore.get(this, "text");
  }

  public boolean isDisabled()
  {
    return PropertyStore.isTrue(this, "disabled");
  }
}
