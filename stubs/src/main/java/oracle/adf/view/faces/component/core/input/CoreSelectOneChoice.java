/*
 * Stand-in for the component framework (see README): CoreSelectOneChoice, a JSF 1.1 Input component.
 */
package oracle.adf.view.faces.component.core.input;

import javax.faces.component.UIInput;
import oracle.adf.view.faces.component.PropertyStore;

public class CoreSelectOneChoice extends UIInput
{
  public CoreSelectOneChoice()
  {
    setRendererType("oracle.adf.SelectOneChoice");
  }

  public char getAccessKey()
  {
    return PropertyStore.getChar(this, "accessKey");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public String getLabel()
  {
    return (String) PropertyStore.get(this, "label");
  }

  public String getRequiredMessageDetail()
  {
    return (String) PropertyStore.get(this, "requiredMessageDetail");
  }

  public String getTip()
  {
    return (String) PropertyStore.get(this, "tip");
  }

  public boolean isDisabled()
  {
    return PropertyStore.isTrue(this, "disabled");
  }

  public boolean isReadOnly()
  {
    return PropertyStore.isTrue(this, "readOnly");
  }

  public boolean isShowRequired()
  {
    return PropertyStore.isTrue(this, "showRequired");
  }
}
