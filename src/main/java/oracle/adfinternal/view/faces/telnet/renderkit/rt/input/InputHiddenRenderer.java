package oracle.adfinternal.view.faces.telnet.renderkit.rt.input;

import javax.faces.render.Renderer;

/**
 * Renderer for an InputHidden.
 * 
 */
public class InputHiddenRenderer extends Renderer
{

}
