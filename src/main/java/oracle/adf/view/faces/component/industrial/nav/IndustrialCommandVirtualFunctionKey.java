package oracle.adf.view.faces.component.industrial.nav;

import oracle.adf.view.faces.component.industrial.VirtualFunctionKeyCommand;

/**
 * A virtual function key of the screen: the device shows its key and text,
 * and pressing the key fires its action.
 */
public class IndustrialCommandVirtualFunctionKey extends VirtualFunctionKeyCommand
{
  public static final String COMPONENT_FAMILY = "oracle.industrial.adf.Command";
  public static final String RENDERER_TYPE = "oracle.industrial.adf.VirtualFunctionKey";

  public IndustrialCommandVirtualFunctionKey()
  {
    super(RENDERER_TYPE);
  }

  public String getFamily()
  {
    return COMPONENT_FAMILY;
  }

  /**
   * The key, set by the tag as "virtualKey".
   */
  public String getVirtualFunctionKey()
  {
    return (String) getProperty("virtualKey");
  }

  public void setVirtualKey(String virtualKey)
  {
    setProperty("virtualKey", virtualKey);
  }

  public String getText()
  {
    return (String) getProperty("text");
  }

  public void setText(String text)
  {
    setProperty("text", text);
  }

  public String getInlineStyle()
  {
    return (String) getProperty("inlineStyle");
  }

  public void setInlineStyle(String inlineStyle)
  {
    setProperty("inlineStyle", inlineStyle);
  }
}
