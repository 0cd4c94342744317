package oracle.adfinternal.view.faces.telnet.renderkit.rt.util;

/**
 * Class to store information regarding dialogs/popups
 *
 */
public class DialogContext
{  
  /**
   * Default constructor
   */
  public DialogContext()
  {
  }

  /**
   * Sets the dialog level for this context
   * 
   * @param level 
   */
  public void setLevel(int level)
  {
    this.level = level;
  }
  
  /**
   * Returns the dialog level for this context
   * 
   * @return dialog level
   */
  public int getLevel()
  {
    return level;
  }
  
  /**
   * Sets the height of the popup window
   * 
   * @param height 
   */
  public void setWindowHeight(Integer height)
  {
    windowHeight = height;
  }
  
  /**
   * Gets the height of the popup window
   * 
   * @return Integer window height
   */
  public Integer getWindowHeight()
  {
    return windowHeight;
  }

  /**
   * Sets the width of the popup window
   * 
   * @param width 
   */
  public void setWindowWidth(Integer width)
  {
    windowWidth = width;
  }

  /**
   * Gets the width of the popup window
   * 
   * @return Integer window width
   */
  public Integer getWindowWidth()
  {
    return windowWidth;
  }
  
  /**
   * Sets whether to use window
   * 
   * @param useWindow
   */
  public void setUseWindow(boolean useWindow)
  {
    this.useWindow = useWindow;
  }
  
  /**
   * Returns whether to use window
   * 
   * @return whether to use window
   */
  public boolean isUseWindow()
  {
    return useWindow;
  }


  /**
   * Level 1 is the outermost dialog; each nested push is one higher.
   */
  int     level;
  /**
   * Width and height are Integer, so null means not set.
   */
  Integer windowHeight;
  Integer windowWidth;
  /**
   * Defaults to false until setUseWindow is called.
   */
  boolean useWindow; 
}
