/*
 * Stand-in for the component framework (see README): the requesting device.
 */
package oracle.adf.view.faces.context;

import java.util.Map;

public interface Agent
{
  /**
   * The device's capabilities, such as "height" and "width".
   */
  Map getCapabilities();
}
