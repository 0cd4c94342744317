/*
 * Stand-in for the component framework (see README): the properties shared by
 * its input components, a JSF 1.1 Input component.
 */
package oracle.adf.view.faces.component;

import javax.faces.component.UIInput;

/**
 * Unlike the library's class, which builds on its own value-component base rather than UIInput,
 * this stub extends the standard UIInput.
 */
public abstract class UIXEditableValue extends UIInput
{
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
