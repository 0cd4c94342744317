/*
 * Maps the virtual function key tag's attributes onto an IndustrialPanelVirtualFunctionKey
 * component. The setters only store raw strings. setProperties casts the component, then handles
 * each attribute in turn, turning it into a method binding, a value binding, or a parsed literal.
 * An exception thrown partway through leaves the attributes already handled set on the component.
 */
package oracle.adfinternal.view.faces.industrial.taglib;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.event.ActionEvent;
import javax.faces.webapp.UIComponentTag;

import oracle.adf.view.faces.component.industrial.IndustrialPanelVirtualFunctionKey;
import oracle.adf.view.faces.event.LaunchEvent;
import oracle.adf.view.faces.event.ReturnEvent;

/**
 * Implements the industrial command virtual function key tag.
 */
public class IndustrialPanelVirtualFunctionKeyTag extends UIComponentTag
{

  public IndustrialPanelVirtualFunctionKeyTag()
  {
  }

  /**
   * Gets the componenttype.
   */
  public String getComponentType()
  {
    // This is the same string as COMPONENT_TYPE. The renderer type below is the same string as
    // RENDERER_TYPE.
    return "oracle.industrial.adf.IndustrialPanelVirtualFunctionKey";
  }

  /**
   * Gets the rendererType.
   */
  public String getRendererType()
  {
    return "oracle.industrial.adf.VirtualFunctionKey";
  }


  protected void setProperties(UIComponent component)
  {
    super.setProperties(component);

    IndustrialPanelVirtualFunctionKey c = null;

    try
    {
      // A wrong component class is reported as an IllegalStateException, not a ClassCastException.
      c = (IndustrialPanelVirtualFunctionKey) component;
    }
    catch( ClassCastException cce )
    {
      throw new IllegalStateException ("Component "
                + component.toString()
                + " not expected type.  Expected: IndustrialPanelVirtualFunctionKey.  " +
               "Perhaps you're missing a tag?");
    }

    // Action is the one method attribute that accepts a literal. An expression is bound with null
    // parameter types, meaning a method with no arguments. Any other string is wrapped in a
    // ConstantMethodBinding instead of being parsed.
    if (_action != null)
    {
      if (isValueReference(_action))
      {
        MethodBinding vb =
          FacesContext.getCurrentInstance().getApplication().
            createMethodBinding(_action, null);
        c.setAction(vb);
      }
      else
      {
        MethodBinding vb = new ConstantMethodBinding(_action);
        c.setAction(vb);
      }
    }

    if (_actionListener != null)
    {
      // Unlike action, every listener must be an expression, or a FacesException is thrown. Each
      // binding takes exactly one argument of the matching event type: ActionEvent here, then
      // LaunchEvent and ReturnEvent below.
      if (!isValueReference(_actionListener))
        throw new FacesException("Exception while setting actionListener");

      Class[] args = {ActionEvent.class};

      MethodBinding vb = FacesContext.getCurrentInstance().getApplication().
                  createMethodBinding(_actionListener, args);
      c.setActionListener(vb);
    }


    if (_launchListener != null)
    {
      if (!isValueReference(_launchListener))
        throw new FacesException("Exception while setting launchListener");

      Class[] args = {LaunchEvent.class};

      MethodBinding vb = FacesContext.getCurrentInstance().getApplication().
                  createMethodBinding(_launchListener, args);
      c.setLaunchListener(vb);
    }

    if (_returnListener != null)
    {
      if (!isValueReference(_returnListener))
        throw new FacesException("Exception while setting returnListener");

      Class[] args = {ReturnEvent.class};

      MethodBinding vb = FacesContext.getCurrentInstance().getApplication().
                  createMethodBinding(_returnListener, args);
      c.setReturnListener(vb);
    }

    if (_useWindow != null)
    {
      // Boolean.valueOf yields true only for "true" in any letter case. So "yes" or "1" quietly
      // become false rather than raising an error.
      if (isValueReference(_useWindow))
      {
        ValueBinding vb = TaglibUtil.getValueBinding(_useWindow);
        c.setValueBinding("useWindow", vb);
      }
      else
      {
        boolean useWindow = Boolean.valueOf(_useWindow);
        c.setUseWindow(useWindow);
      }
    }

    if (_windowWidth != null)
    {
      // A literal must parse as a whole int. "300" gives 300, but "300px" or "" throws
      // NumberFormatException, which is reported as a FacesException naming the bad value.
      // Negative numbers are not rejected here.
      if (isValueReference(_windowWidth))
      {
        ValueBinding vb = TaglibUtil.getValueBinding(_windowWidth);
        c.setValueBinding("windowWidth", vb);
      }
      else
      {
        try
        {
          int windowWidth = Integer.parseInt(_windowWidth);
          c.setWindowWidth(windowWidth);
        }
        catch (NumberFormatException ex)
        {
          throw new FacesException("Cannot understand value " + _windowWidth +
                                   " for windowWidth; value must be an integer.");
        }
      }
    }

    if (_windowHeight != null)
    {
      // Follows the same parsing and error rules as windowWidth.
      if (isValueReference(_windowHeight))
      {
        ValueBinding vb = TaglibUtil.getValueBinding(_windowHeight);
        c.setValueBinding("windowHeight", vb);
      }
      else
      {
        try
        {
          int windowHeight = Integer.parseInt(_windowHeight);
          c.setWindowHeight(windowHeight);
        }
        catch (NumberFormatException ex)
        {
          throw new FacesException("Cannot understand value " + _windowHeight +
                                   " for windowHeight; value must be an integer.");
        }
      }
    }

    if (_virtualFunctionKeys != null)
    {
      // A literal key list is handed to the component as one raw string, with no parsing or
      // checking here.
      if (isValueReference(_virtualFunctionKeys))
      {
        ValueBinding vb = TaglibUtil.getValueBinding(_virtualFunctionKeys);
        c.setValueBinding("virtualFunctionKeys", vb);
      }
      else
      {
        c.setVirtualFunctionKeys(_virtualFunctionKeys);
      }
    }
    

    if (_immediate != null)
    {
      // Uses the same Boolean.valueOf rule as useWindow, so any literal other than "true" sets
      // immediate to false.
      if (isValueReference(_immediate))
      {
        ValueBinding vb = TaglibUtil.getValueBinding(_immediate);
        c.setValueBinding("immediate", vb);
      }
      else
      {
        boolean immediate = Boolean.valueOf(_immediate);
        c.setImmediate(immediate);
      }
    }
  }


  /**
   * These hold the raw attribute strings from the page. Null means the attribute is absent, and
   * setProperties then leaves that property alone.
   */
  private String _action;
  private String _actionListener;
  private String _launchListener;
  private String _returnListener;
  private String _immediate;
  private String _useWindow;
  private String _windowWidth;
  private String _windowHeight;
  private String _virtualFunctionKeys;

  public void setAction(String action)
  {
    _action = action;
  }

  public String getAction()
  {
    return _action;
  }

  public void setActionListener(String actionListener)
  {
    _actionListener = actionListener;
  }

  public String getActionListener()
  {
    return _actionListener;
  }

  public void setImmediate(String immediate)
  {
    _immediate = immediate;
  }

  public String getImmediate()
  {
    return _immediate;
  }

  public void setLaunchListener(String launchListener)
  {
    _launchListener = launchListener;
  }

  public String getLaunchListener()
  {
    return _launchListener;
  }

  public void setReturnListener(String returnListener)
  {
    _returnListener = returnListener;
  }

  public String getReturnListener()
  {
    return _returnListener;
  }

  public void setUseWindow(String useWindow)
  {
    _useWindow = useWindow;
  }

  public String getUseWindow()
  {
    return _useWindow;
  }

  public void setWindowWidth(String windowWidth)
  {
    _windowWidth = windowWidth;
  }

  public String getWindowWidth()
  {
    return _windowWidth;
  }

  public void setWindowHeight(String windowHeight)
  {
    _windowHeight = windowHeight;
  }

  public String getWindowHeight()
  {
    return _windowHeight;
  }

  public void setVirtualFunctionKeys(String virtualFunctionKeys)
  {
    _virtualFunctionKeys = virtualFunctionKeys;
  }

  public String getVirtualFunctionKeys()
  {
    return _virtualFunctionKeys;
  }



  /**
   * The type and renderer strings equal the values returned by getComponentType and
   * getRendererType.
   */
  public static final String COMPONENT_TYPE =
    "oracle.industrial.adf.IndustrialPanelVirtualFunctionKey";
  public static final String COMPONENT_FAMILY =
    "oracle.industrial.adf.Panel";
  public static final String RENDERER_TYPE =
    "oracle.industrial.adf.VirtualFunctionKey";
}
