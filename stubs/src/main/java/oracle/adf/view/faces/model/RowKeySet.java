/*
 * Stand-in for the component framework (see README): a set of row keys,
 * such as a table's selection.
 */
package oracle.adf.view.faces.model;

public abstract class RowKeySet implements Cloneable
{
  /** Adds the current row's key. */
  public abstract boolean add();

  /** Removes the current row's key. */
  public abstract boolean remove();

  /** Whether the current row's key is in the set. */
  public abstract boolean isContained();

  public abstract void clear();

  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
}
