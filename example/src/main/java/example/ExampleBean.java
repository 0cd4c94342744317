package example;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import oracle.adf.view.faces.event.industrial.VirtualFunctionKeyActionEvent;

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
    return new SelectItem[] { new SelectItem("truck", "Truck"), new SelectItem("rail", "Rail") };
  }

  /** Items as a collection of SelectItem objects. */
  public List getBinItems()
  {
    return Arrays.asList(new SelectItem[] { new SelectItem("A1", "Bin A1"), new SelectItem("B2", "Bin B2") });
  }

  /** Items as a map of labels to values. */
  public Map getMoreBins()
  {
    Map bins = new LinkedHashMap();
    bins.put("Bin C3", "C3");
    return bins;
  }

  /** The action of a command: its outcome. */
  public String next()
  {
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
    _lastKey = ((VirtualFunctionKeyActionEvent) event).getVirtualFunctionKey();
  }

  public String getLastKey()
  {
    return _lastKey;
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
  private String[] _bins = new String[0];
  private int _visits;
  private String _lastKey;
}
