/*
 * Adds nothing to the JSF Renderer, so every rendering step keeps the base class defaults.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt;

import javax.faces.render.Renderer;

public class DefaultRenderer extends Renderer
{
}
