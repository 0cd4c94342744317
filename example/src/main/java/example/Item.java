/*
 * An immutable pair of name and quantity; ExampleBean holds seven of them as its table rows.
 */
package example;

/**
 * A row of the example's table.
 */
public class Item
{
  public Item(String name, int quantity)
  {
    _name = name;
    _quantity = quantity;
  }

  public String getName()
  {
    return _name;
  }

  public int getQuantity()
  {
    return _quantity;
  }

  private final String _name;
  private final int _quantity;
}
