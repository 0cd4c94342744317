package oracle.adf.view.faces.component.industrial;

/**
 * Gives the field that is its first child virtual function keys: a key in
 * its list fires the panel's action while that field has the focus.
 */
public class IndustrialPanelVirtualFunctionKey extends VirtualFunctionKeyCommand
{
  public static final String COMPONENT_FAMILY = "oracle.industrial.adf.Panel";
  public static final String RENDERER_TYPE = "oracle.industrial.adf.VirtualFunctionKey";

  public IndustrialPanelVirtualFunctionKey()
  {
    super(RENDERER_TYPE);
  }

  public String getFamily()
  {
    return COMPONENT_FAMILY;
  }

  /**
   * The keys, separated by white space.
   */
  public String getVirtualFunctionKeys()
  {
    return (String) getProperty("virtualFunctionKeys");
  }

  public void setVirtualFunctionKeys(String virtualFunctionKeys)
  {
    setProperty("virtualFunctionKeys", virtualFunctionKeys);
  }
}
