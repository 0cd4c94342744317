package example;

import java.util.Arrays;
import java.util.List;

/**
 * A node of the example's menu tree; its action records that it ran.
 */
public class MenuNode
{
  public MenuNode(ExampleBean bean, String label, MenuNode[] children)
  {
    _bean = bean;
    _label = label;
    _children = Arrays.asList(children);
  }

  public String getLabel()
  {
    return _label;
  }

  public List getChildren()
  {
    return _children;
  }

  public String action()
  {
    _bean.setLastKey(_label);
    return "next";
  }

  private final ExampleBean _bean;
  private final String _label;
  private final List _children;
}
