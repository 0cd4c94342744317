package oracle.adfinternal.view.faces.telnet.renderkit.rt.util;

/**
 * Provides the TML version string.
 */
public class VersionUtil
{
  public static final String getTMLVersion()
  {
    return TML_VERSION;
  }
  
  /**
   * A compile-time constant, so code referencing it gets the value inlined.
   */
  static final String TML_VERSION = "10.1.3.0.0";
}
