package oracle.adfinternal.view.faces.telnet.renderkit.rt.util;

/**
 * A light MessageFormat: replaces each {n} in the pattern with the n-th argument.
 * A placeholder with no argument is left as it is.
 */
public class FastMessageFormat
{
  public FastMessageFormat(String pattern)
  {
    _pattern = pattern;
  }

  public String format(Object[] args)
  {
    StringBuffer result = new StringBuffer(_pattern.length());
    int start = 0;
    int open;
    while ((open = _pattern.indexOf('{', start)) != -1)
    {
      int close = _pattern.indexOf('}', open);
      if (close == -1)
        break;
      result.append(_pattern, start, open);
      int index = -1;
      try
      {
        index = Integer.parseInt(_pattern.substring(open + 1, close));
      }
      catch (NumberFormatException e)
      {
        // not a placeholder
      }
      if (args != null && index >= 0 && index < args.length)
        result.append(args[index]);
      else
        result.append(_pattern, open, close + 1);
      start = close + 1;
    }
    result.append(_pattern.substring(start));
    return result.toString();
  }

  private final String _pattern;
}
