/*
 * Holds form-layout state (a layout-mode flag, a value width, an available width and a Style);
 * instances are what Util pushes onto and pops from its session stack.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.util;

/**
 * This class is to store temporal information relating to the form layout.
 */
public class LayoutProperties
{
    public LayoutProperties()
    {
        formLayoutMode = false;
        formLayoutValueWidth = 0;
        availableWidth = 0;
        style = new Style();
    }
    
    /**
     * Copies the three primitives and builds a new Style from the source's, so setting properties
     * on the copy leaves the source's style unchanged.
     */
    public LayoutProperties(LayoutProperties lp)
    {
        formLayoutMode = lp.formLayoutMode;
        formLayoutValueWidth = lp.formLayoutValueWidth;
        availableWidth = lp.availableWidth;
        style = new Style(lp.style);
    }

    public boolean formLayoutMode;
    public int formLayoutValueWidth;
    public int availableWidth;
    public Style style;
}
