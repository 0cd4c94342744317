package oracle.adfinternal.view.faces.telnet.renderkit.rt;

import javax.faces.render.Renderer;

/**
 * The default renderer for when there is no renderer 
 * registered for a particular component.
 */
public class DefaultRenderer
extends Renderer
{
}
