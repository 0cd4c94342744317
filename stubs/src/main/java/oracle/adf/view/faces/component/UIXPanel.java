/*
 * Stand-in for the component framework (see README): UIXPanel, a JSF 1.1 Panel component.
 */
package oracle.adf.view.faces.component;

import javax.faces.component.UIPanel;

public class UIXPanel extends UIPanel
{
}
