package oracle.adfinternal.view.faces.industrial.taglib;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * TaglibUtil contains methods that are common tag classes in the taglib.
 * 
 */

public class TaglibUtil
{

  /**
   * Gets a value biding object out of the String
   */
  public static ValueBinding getValueBinding(String valueRef)
  {
    ValueBinding vb = null;

    // Must run during a faces request, since the current FacesContext is dereferenced without a
    // null check.
    FacesContext context = FacesContext.getCurrentInstance();
    vb = context.getApplication().
            createValueBinding(valueRef);
    return vb;
  }

  /**
   * True when "#{" appears with a "}" somewhere after it: "a#{b}c" is true, while "}#{x", "#{x"
   * and null are false.
   */
  public static boolean isVBExpression(String exp)
   {
      if (null == exp)
        return false;

      // look for "#{" and "}"

      int i = exp.indexOf("#{");
      if (i != -1)
      {
        int j = exp.indexOf('}', i);
        if (j != -1)
          return true;
      }

      return false;
   }
}
