package oracle.adfinternal.view.faces.telnet.io;

/**
 * Integer formatting for the response writers.
 */
public class IntegerUtils
{
  private IntegerUtils()
  {
  }

  public static String getString(Integer value)
  {
    return value.toString();
  }
}
