/*
 * Loads the menu page, checks the TML menu trees that its page and panel page produce, then
 * activates one item. The page tree comes from ExampleBean.getMenu. Its focus path "1_0" decides
 * which branch is opened and which item is marked selected.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A page's menu tree and a panel page's menus (menu.jsp).
 */
public class MenuTest
{
  @Test
  public void pageMenuOpensAlongTheFocusPathAndActivatesItsRow() throws Exception
  {
    Device device = new Device();
    String tml = device.get("menu.faces");
    // Item ids carry each node's path, e.g. 1_1 for the second child of the second top node; of
    // the two top nodes, only Shipping, on the focus path, lists its children.
    assertTrue(tml, tml.contains("<panel id=\"form:page\" text=\"Tasks\"><menu id=\"form:page__menu\">"
                                 + "<menuItem id=\"form:page:0:item\" text=\"Receiving\"></menuItem>"
                                 + "<menuItem id=\"form:page:1:item\" text=\"Shipping\">"
                                 + "<menuItem id=\"form:page:1_0:item\" text=\"Pick\" selected=\"true\"></menuItem>"
                                 + "<menuItem id=\"form:page:1_1:item\" text=\"Pack\"></menuItem></menuItem></menu></panel>"));

    // Activating Pack runs its node's action, which stores the label as the last key and returns
    // "next".
    tml = device.post("actionType", "activate", "actionValue", "form:page:1_1:item");
    assertEquals("Next", Device.attribute(tml, "title", "value"));
    assertTrue(tml, tml.contains("<output id=\"form:lastKey\" value=\"Pack\">"));
  }

  @Test
  public void panelPageRendersItsMenusAndMarksTheSelection() throws Exception
  {
    String tml = new Device().get("menu.faces");
    // Selection is marked on every item along the path down to Today, not just on the leaf.
    assertTrue(tml, tml.contains("<panel id=\"form:ppage\" text=\"Areas\"><menu id=\"form:ppage__menu\">"
                                 + "<menuItem id=\"form:stock\" text=\"Stock\"></menuItem>"
                                 + "<menuItem id=\"form:orders\" text=\"Orders\" selected=\"true\">"
                                 + "<menuItem id=\"form:open\" text=\"Open\" selected=\"true\">"
                                 + "<menuItem id=\"form:today\" text=\"Today\" selected=\"true\"></menuItem></menuItem>"
                                 + "<menuItem id=\"form:closed\" text=\"Closed\"></menuItem></menuItem></menu></panel>"));
  }
}
