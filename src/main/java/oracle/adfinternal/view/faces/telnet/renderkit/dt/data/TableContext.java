/*
 * Mutable flag, stored through Util, that TableRenderer sets and ColumnRenderer reads to choose
 * between header content and row content.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.data;

public class TableContext
{
  boolean inTableBodyHeaderPhase;

  public void setInTableBodyHeaderPhase(boolean inTableBodyHeaderPhase)
  {
    this.inTableBodyHeaderPhase = inTableBodyHeaderPhase;
  }

  public boolean isInTableBodyHeaderPhase()
  {
    return inTableBodyHeaderPhase;
  }
}
