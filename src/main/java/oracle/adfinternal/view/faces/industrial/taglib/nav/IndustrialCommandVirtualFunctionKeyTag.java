/*
 * A JSP tag handler for a virtual-function-key command component. The container calls its setters
 * with the raw attribute strings. When the component is built, setProperties copies each non-null
 * attribute onto the component. An attribute written as an EL expression becomes a binding on the
 * component. A literal is passed directly, or parsed first as a boolean or integer. The three
 * listener attributes accept only expressions, so a literal listener fails with a FacesException.
 */
package oracle.adfinternal.view.faces.industrial.taglib.nav;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.event.ActionEvent;
import javax.faces.webapp.UIComponentTag;

import oracle.adf.view.faces.component.industrial.nav.IndustrialCommandVirtualFunctionKey;
import oracle.adf.view.faces.event.LaunchEvent;
import oracle.adf.view.faces.event.ReturnEvent;
import oracle.adfinternal.view.faces.industrial.taglib.ConstantMethodBinding;
import oracle.adfinternal.view.faces.industrial.taglib.TaglibUtil;

public class IndustrialCommandVirtualFunctionKeyTag extends UIComponentTag
{
  @Override
public String getComponentType()
  {
    // The base tag uses this type to have the application create the component, so it must match
    // the type the component is registered under.
    return COMPONENT_TYPE;
  }

  @Override
public String getRendererType()
  {
    return RENDERER_TYPE;
  }

  @Override
protected void setProperties(UIComponent component)
  {
    // The base class applies its own tag attributes first. The attributes of this tag are then
    // layered on top.
    super.setProperties(component);

    IndustrialCommandVirtualFunctionKey c = null;
    try {
      // The cast fails when the tag ends up with a component of another type, for instance through
      // a component binding. That error is reported as an IllegalStateException rather than a raw
      // ClassCastException.
      c = (IndustrialCommandVirtualFunctionKey) component;
    } catch (ClassCastException cce) {
      throw new IllegalStateException("Component " + component.toString() +
                                      " not expected type.  Expected: " +
                                      "IndustrialCommandVirtualFunctionKey.  " +
                                      "Perhaps you're missing a tag?"
        );
    }

    //
    // Attributes
    //

    if (action != null) {
      // isValueReference checks for a "#{" expression. That check decides between a binding and a
      // literal here and in every branch below.
      if (isValueReference(action)) {

        // Passing null parameter types means the bound action method takes no arguments.
        MethodBinding vb =
          FacesContext.getCurrentInstance().getApplication()
          .createMethodBinding(action, null);

        c.setAction(vb);

      } else {

        // A literal action is wrapped so the component always receives a MethodBinding, whichever
        // form the attribute took.
        MethodBinding vb = new ConstantMethodBinding(action);
        c.setAction(vb);

      }
    }

    if (actionListener != null) {
      if (isValueReference(actionListener)) {

        // The bound method must accept exactly one ActionEvent. A method with another signature
        // fails when the binding is created or invoked.
        Class[] args = new Class[] { ActionEvent.class };
        MethodBinding vb =
          FacesContext.getCurrentInstance().getApplication()
          .createMethodBinding(actionListener, args);
        c.setActionListener(vb);

      } else {
        // Listeners must name a method through an expression; a plain string cannot be turned into
        // one.
        throw new FacesException("Exception while setting actionListener");
      }
    }

    if (launchListener != null) {
      if (isValueReference(launchListener)) {

        // Same pattern as actionListener, but the bound method takes a LaunchEvent.
        Class[] args = new Class[] { LaunchEvent.class };
        MethodBinding vb =
          FacesContext.getCurrentInstance().getApplication()
          .createMethodBinding(launchListener, args);
        c.setLaunchListener(vb);

      } else {
        throw new FacesException("Exception while setting launchListener");
      }
    }

    if (returnListener != null) {
      if (isValueReference(returnListener)) {

        // Same pattern again, with a ReturnEvent parameter.
        Class[] args = new Class[] { ReturnEvent.class };
        MethodBinding vb =
          FacesContext.getCurrentInstance().getApplication()
          .createMethodBinding(returnListener, args);
        c.setReturnListener(vb);

      } else {
        throw new FacesException("Exception while setting returnListener");
      }
    }

    if (useWindow != null) {
      if (isValueReference(useWindow)) {
        ValueBinding vb = TaglibUtil.getValueBinding(useWindow);
        c.setValueBinding("useWindow", vb);
      } else {
        // Boolean.valueOf yields true only for "true" in any letter case. For example "TRUE" gives
        // true, while "yes" or "1" give false without an error.
        boolean _useWindow = Boolean.valueOf(useWindow).booleanValue();
        c.setUseWindow(_useWindow);
      }

    }

    if (windowWidth != null) {
      if (isValueReference(windowWidth)) {
        ValueBinding vb = TaglibUtil.getValueBinding(windowWidth);
        c.setValueBinding("windowWidth", vb);
      } else {
        //
        // Need to convert string value to integer
        //

        try {
          // Only a plain decimal integer is accepted. "300" becomes 300, while "300px" or an empty
          // string throws NumberFormatException, which is rethrown below naming the attribute.
          int _windowWidth = Integer.parseInt(windowWidth);
          c.setWindowWidth(_windowWidth);
        } catch (NumberFormatException ex) {
          throw new FacesException("Cannot understand value " +
                                   windowWidth + " for windowWidth; value " +
                                   "must be an integer."
            );
        }

      }
    }

    if (windowHeight != null) {
      if (isValueReference(windowHeight)) {
        ValueBinding vb = TaglibUtil.getValueBinding(windowHeight);
        c.setValueBinding("windowHeight", vb);
      } else {
        //
        // Need to convert string value to integer
        //

        try {
          // Parsed the same way as windowWidth: "240" becomes 240, anything else ends in a
          // FacesException.
          int _windowHeight = Integer.parseInt(windowHeight);
          c.setWindowHeight(_windowHeight);
        } catch (NumberFormatException ex) {
          throw new FacesException("Cannot understand value " +
                                   windowHeight + " for windowHeight; value " +
                                   "must be an integer."
            );
        }

      }
    }

    if (immediate != null) {
      if (isValueReference(immediate)) {
        ValueBinding vb = TaglibUtil.getValueBinding(immediate);
        c.setValueBinding("immediate", vb);
      } else {
        // Parsing matches useWindow: anything other than "true", ignoring case, sets immediate to
        // false.
        boolean _immediate = (new Boolean(immediate)).booleanValue();
        c.setImmediate(_immediate);
      }
    }
    
    if (inlineStyle != null) {
      if (isValueReference(inlineStyle)) {
        ValueBinding vb = TaglibUtil.getValueBinding(inlineStyle);
        c.setValueBinding("inlineStyle", vb);
      } else {
        // Style and text literals are passed through unchanged, with no parsing.
        c.setInlineStyle(inlineStyle);
      }
    }
 
    if  (text!= null) {
      if (isValueReference(text)) {
        ValueBinding vb = TaglibUtil.getValueBinding(text);
        c.setValueBinding("text", vb);
      } else {
        c.setText(text);
      }
    }
 
    if (virtualFunctionKey != null) {
      if (isValueReference(virtualFunctionKey)) {
        ValueBinding vb = TaglibUtil.getValueBinding(virtualFunctionKey);
        // The tag attribute is named virtualFunctionKey, but the component property it feeds is
        // "virtualKey". Both the binding name and the setter use the component's name.
        c.setValueBinding("virtualKey", vb);
      } else {
        c.setVirtualKey(virtualFunctionKey);
      }
    }
  }

  public void setAction(String action) { this.action = action; }
  public String getAction() { return action; }

  public void setActionListener(String actionListener) { this.actionListener = actionListener; }
  public String getActionListener() { return actionListener; }

  public void setInlineStyle(String inlineStyle) { this.inlineStyle = inlineStyle; }
  public String getInlineStyle() { return inlineStyle; }

  public void setText(String text) { this.text = text; }
  public String getText() { return text; }

  public void setVirtualFunctionKey(String virtualFunctionKey) {this.virtualFunctionKey = virtualFunctionKey;}
  public String getVirtualFunctionKey() { return virtualFunctionKey; }

  public void setImmediate(String immediate) { this.immediate = immediate; }
  public String getImmediate() { return immediate; }

  public void setLaunchListener(String launchListener) { this.launchListener = launchListener; }
  public String getLaunchListener() { return launchListener; }

  public void setReturnListener(String returnListener) { this.returnListener = returnListener; }
  public String getReturnListener() { return returnListener; }

  public void setUseWindow(String useWindow) { this.useWindow = useWindow; }
  public String getUseWindow() { return useWindow; }

  public void setWindowWidth(String windowWidth) { this.windowWidth = windowWidth; }
  public String getWindowWidth() { return windowWidth; }

  public void setWindowHeight(String windowHeight) { this.windowHeight = windowHeight; }
  public String getWindowHeight() { return windowHeight; }

  /**
   * Each field holds the raw attribute string from the page until setProperties runs. Null means
   * the attribute was not given and leaves the component's value untouched.
   */
  private String action;
  private String actionListener;
  private String launchListener;
  private String returnListener;
  private String immediate;
  private String useWindow;
  private String windowWidth;
  private String windowHeight;
  private String inlineStyle;
  private String text;
  private String virtualFunctionKey;

  /**
   * Returned by getComponentType. It identifies the component class that setProperties casts to.
   */
  public static final String COMPONENT_TYPE =
    "oracle.industrial.adf.IndustrialCommandVirtualFunctionKey";

  public static final String COMPONENT_FAMILY =
    "oracle.industrial.adf.Command";

  /**
   * Returned by getRendererType, so the base tag assigns this renderer to the component it
   * creates.
   */
  public static final String RENDERER_TYPE =
    "oracle.industrial.adf.VirtualFunctionKey";

}
