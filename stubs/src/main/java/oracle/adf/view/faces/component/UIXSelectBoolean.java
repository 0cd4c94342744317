/*
 * Stand-in for the component framework (see README): the properties shared by
 * its boolean inputs, whose value is selected or not.
 */
package oracle.adf.view.faces.component;

public abstract class UIXSelectBoolean extends UIXEditableValue
{
  public boolean isSelected()
  {
    return Boolean.TRUE.equals(getValue());
  }

  public String getText()
  {
    return (String) PropertyStore.get(this, "text");
  }
}
