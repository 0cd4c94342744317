/*
 * Holds the state that the example's pages read and write between requests, as plain properties
 * plus a few computed lists and fixed values. Action methods and listeners such as next,
 * keyPressed, selectionChanged, launched, returned and returnFromDialog update counters and
 * strings. Other getters then expose those values, so a page's output reflects what an earlier
 * request did. MenuNode objects built by getMenu write back into the bean through setLastKey when
 * their action runs. Because the state lives in instance fields, a counter such as the visit count
 * keeps growing across requests that share one instance.
 */
package example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import oracle.adf.view.faces.context.AdfFacesContext;
import oracle.adf.view.faces.event.LaunchEvent;
import oracle.adf.view.faces.event.ReturnEvent;
import oracle.adf.view.faces.event.SelectionEvent;
import oracle.adf.view.faces.event.industrial.VirtualFunctionKeyActionEvent;
import oracle.adf.view.faces.model.RowKeySet;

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

  public Integer getCount()
  {
    return _count;
  }

  public void setCount(Integer count)
  {
    _count = count;
  }

  public String getRequired()
  {
    return _required;
  }

  public void setRequired(String required)
  {
    _required = required;
  }

  public boolean isShowExtra()
  {
    return _showExtra;
  }

  public void setShowExtra(boolean showExtra)
  {
    _showExtra = showExtra;
  }

  public boolean isRadioA()
  {
    return _radioA;
  }

  public void setRadioA(boolean radioA)
  {
    _radioA = radioA;
  }

  public boolean isRadioB()
  {
    return _radioB;
  }

  public void setRadioB(boolean radioB)
  {
    _radioB = radioB;
  }

  public String getColor()
  {
    return _color;
  }

  public void setColor(String color)
  {
    _color = color;
  }

  public String getSize()
  {
    return _size;
  }

  public void setSize(String size)
  {
    _size = size;
  }

  public String getShip()
  {
    return _ship;
  }

  public void setShip(String ship)
  {
    _ship = ship;
  }

  public String[] getBins()
  {
    return _bins;
  }

  public void setBins(String[] bins)
  {
    _bins = bins;
  }

  /** Items as SelectItem objects in an array. */
  public SelectItem[] getShipItems()
  {
    // A new array is built on each call; each SelectItem takes the submitted value first and the
    // shown label second.
    return new SelectItem[] { new SelectItem("truck", "Truck"), new SelectItem("rail", "Rail") };
  }

  /** Items as a collection of SelectItem objects. */
  public List getBinItems()
  {
    // Arrays.asList gives a fixed-size list backed by the array, which is enough for a read-only
    // item source.
    return Arrays.asList(new SelectItem[] { new SelectItem("A1", "Bin A1"), new SelectItem("B2", "Bin B2") });
  }

  /** Items as a map of labels to values. */
  public Map getMoreBins()
  {
    // A LinkedHashMap returns its entries in the order they were put; the key is the label and the
    // value is what gets submitted, the reverse of the SelectItem argument order.
    Map bins = new LinkedHashMap();
    bins.put("Bin C3", "C3");
    return bins;
  }

  /** The action of a command: its outcome. */
  public String next()
  {
    // The count is raised before the outcome is returned, so the page reached by "next" already
    // includes this visit; after two calls getVisits returns 2.
    _visits++;
    return "next";
  }

  public int getVisits()
  {
    return _visits;
  }

  /** The action listener of the virtual function keys. */
  public void keyPressed(ActionEvent event)
  {
    // The cast holds for the virtual function key events this listener receives; an ActionEvent of
    // another class would raise ClassCastException here.
    _lastKey = ((VirtualFunctionKeyActionEvent) event).getVirtualFunctionKey();
  }

  /** The last virtual function key or menu item that fired. */
  public String getLastKey()
  {
    return _lastKey;
  }

  public void setLastKey(String lastKey)
  {
    _lastKey = lastKey;
  }

  public List getItems()
  {
    return _items;
  }

  public List getNoItems()
  {
    // A fresh empty list is built on each call, for a table that should have no rows.
    return new ArrayList();
  }

  /** The selection listener of the table: which rows were added and removed. */
  public void selectionChanged(SelectionEvent event)
  {
    UIData table = (UIData) event.getComponent();
    // Builds text such as "added 1,3 removed 0", with each key set reduced to row indexes by
    // _rows.
    _lastSelection = "added " + _rows(table, event.getAddedSet()) +
                     " removed " + _rows(table, event.getRemovedSet());
  }

  /**
   * Walks every row index of the table, makes it current and asks the key set whether that row is
   * in it; matching indexes are joined with commas, and a set that matches no row gives an empty
   * string.
   */
  private static String _rows(UIData table, RowKeySet keys)
  {
    StringBuilder rows = new StringBuilder();
    // The loop moves the table's current row, so the old index is saved here and restored at the
    // end, leaving later processing on the row it was on.
    int oldIndex = table.getRowIndex();
    for (int i = 0; i < table.getRowCount(); i++)
    {
      table.setRowIndex(i);
      // isContained takes no argument, so it is answered for the row made current just above; that
      // is why setRowIndex must come first.
      if (keys.isContained())
        rows.append(rows.length() == 0 ? "" : ",").append(i);
    }
    table.setRowIndex(oldIndex);
    return rows.toString();
  }

  public String getLastSelection()
  {
    return _lastSelection;
  }

  /** The menu tree: Receiving (Putaway, Inspect), Shipping (Pick, Pack). */
  public List getMenu()
  {
    MenuNode[] none = new MenuNode[0];
    // Two top-level nodes with two leaves each; all four leaves share the one empty child array.
    return Arrays.asList(new MenuNode[] {
      new MenuNode(this, "Receiving", new MenuNode[] {
        new MenuNode(this, "Putaway", none), new MenuNode(this, "Inspect", none) }),
      new MenuNode(this, "Shipping", new MenuNode[] {
        new MenuNode(this, "Pick", none), new MenuNode(this, "Pack", none) }) });
  }

  /** The menu's focus: Shipping, Pick. */
  public String getMenuFocus()
  {
    // The focus is a path of child indexes joined by "_": 1 picks Shipping at the top level, and 0
    // picks Pick beneath it.
    return "1_0";
  }

  public void launched(LaunchEvent event)
  {
    _launches++;
  }

  public int getLaunches()
  {
    return _launches;
  }

  public void returned(ReturnEvent event)
  {
    // String.valueOf turns a null return value into the text "null" rather than failing.
    _returned = String.valueOf(event.getReturnValue());
  }

  public String getReturned()
  {
    return _returned;
  }

  /** The action of the dialog page: returns the dialog's value. */
  public String returnFromDialog()
  {
    // The dialog's value is "bin " followed by the current text, so text "B7" gives "bin B7".
    AdfFacesContext.getCurrentInstance().returnFromDialog("bin " + _text, null);
    // A null outcome means the dialog page itself does not navigate.
    return null;
  }

  public String getNextKey()
  {
    return "F4";
  }

  public String getMask()
  {
    return "999";
  }

  /** A component of another type than the tag that binds it expects. */
  public UIComponent getWrongComponent()
  {
    return new HtmlOutputText();
  }

  /**
   * The component passed in is ignored, so the getter keeps returning a new HtmlOutputText.
   */
  public void setWrongComponent(UIComponent component)
  {
  }

  private String _text;
  private Integer _count;
  private String _required;
  private boolean _showExtra;
  private boolean _radioA = true;
  private boolean _radioB;
  private String _color = "red";
  private String _size;
  private String _ship;
  /**
   * Starts empty rather than null, so the multiple selection has a value before anything is
   * chosen.
   */
  private String[] _bins = new String[0];
  private int _visits;
  private String _lastKey;
  private String _lastSelection;
  private int _launches;
  private String _returned;
  /**
   * Seven fixed rows; a table that shows a range of them pages through these.
   */
  private final List _items = Arrays.asList(new Item[] {
    new Item("bolt", 10), new Item("nut", 20), new Item("washer", 30), new Item("screw", 40),
    new Item("rivet", 50), new Item("pin", 60), new Item("clip", 70) });
}
