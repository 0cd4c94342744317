package example;

/**
 * The example's session bean: what the telnet screens show and edit.
 */
public class ExampleBean
{
  public String getText()
  {
    return _text;
  }

  public void setText(String text)
  {
    _text = text;
  }

  private String _text;
}
