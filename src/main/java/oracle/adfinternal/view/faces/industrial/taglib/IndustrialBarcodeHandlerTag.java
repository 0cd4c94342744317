package oracle.adfinternal.view.faces.industrial.taglib;

import javax.faces.webapp.UIComponentTag;

/**
 * Implements the industrial barcode handler tag.
 */
public class IndustrialBarcodeHandlerTag extends UIComponentTag
{

  /**
   * No setProperties override, so only the attributes handled by UIComponentTag are applied.
   */
  public IndustrialBarcodeHandlerTag()
  {
  }

  /**
   * Gets the componenttype.
   */
  public String getComponentType()
  {
    // The component type and renderer type use the same id.
    return "oracle.industrial.adf.BarcodeHandler";
  }

  /**
   * Gets the rendererType.
   */
  public String getRendererType()
  {
    return "oracle.industrial.adf.BarcodeHandler";
  }
}
