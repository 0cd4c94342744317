/*
 * Stand-in for the component framework (see README): CorePage, a JSF 1.1 Panel component
 * that stamps its "nodeStamp" facet for each node of a menu tree.
 */
package oracle.adf.view.faces.component.core.nav;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

import oracle.adf.view.faces.component.PropertyStore;

/**
 * The menu tree is the page's "value": a list of nodes, each a bean whose
 * "children" property lists its child nodes. A row key is the path of indices
 * from the top of the tree, joined by '_', e.g. "1_0". While a row is current
 * its node is in the request under the page's "var", and the stamp's client
 * ids carry the row key.
 */
public class CorePage extends UIPanel implements NamingContainer
{
  public CorePage()
  {
    setRendererType("oracle.adf.Page");
  }

  public String getInlineStyle()
  {
    return (String) PropertyStore.get(this, "inlineStyle");
  }

  public String getTitle()
  {
    return (String) PropertyStore.get(this, "title");
  }

  public UIComponent getNodeStamp()
  {
    return getFacet("nodeStamp");
  }

  /**
   * The key of the node that the menu's focus is on, e.g. bound to the bean.
   */
  public Object getFocusRowKey()
  {
    return PropertyStore.get(this, "focusRowKey");
  }

  public String getClientId(FacesContext context)
  {
    String id = super.getClientId(context);
    Object key = getRowKey();
    return (key == null) ? id : id + NamingContainer.SEPARATOR_CHAR + key;
  }

  /**
   * The key of the current node, or null when no node is current.
   */
  public Object getRowKey()
  {
    if (!isRowAvailable())
      return null;
    StringBuffer key = new StringBuffer();
    for (Iterator i = _containerPath.iterator(); i.hasNext(); )
      key.append(i.next()).append('_');
    return key.append(_rowIndex).toString();
  }

  public void setRowKey(Object rowKey)
  {
    _containerPath = new ArrayList();
    _rowIndex = -1;
    if (rowKey != null)
    {
      String[] path = rowKey.toString().split("_");
      for (int i = 0; i < path.length - 1; i++)
        _containerPath.add(Integer.valueOf(path[i]));
      _rowIndex = Integer.parseInt(path[path.length - 1]);
    }
    _rowChanged();
  }

  /**
   * Makes the row at that index of the current container current.
   */
  public void setRowIndex(int rowIndex)
  {
    _rowIndex = rowIndex;
    _rowChanged();
  }

  public boolean isRowAvailable()
  {
    List rows = _getContainer();
    return (_rowIndex >= 0) && (rows != null) && (_rowIndex < rows.size());
  }

  /**
   * Whether the current node has children.
   */
  public boolean isContainer()
  {
    List children = _getChildren(_getRowData());
    return (children != null) && !children.isEmpty();
  }

  /**
   * Makes the current node's children the current container, with no row
   * current.
   */
  public void enterContainer()
  {
    _containerPath.add(new Integer(_rowIndex));
    setRowIndex(-1);
  }

  /**
   * Goes back to the parent container, whose node becomes current.
   */
  public void exitContainer()
  {
    setRowIndex(((Integer) _containerPath.remove(_containerPath.size() - 1)).intValue());
  }

  /**
   * The keys of the nodes above the given one, from the top: "1_0_2" gives
   * "1" and "1_0".
   */
  public List getAllAncestorContainerRowKeys(Object rowKey)
  {
    if (rowKey == null)
      return Collections.EMPTY_LIST;
    List keys = new ArrayList();
    String key = rowKey.toString();
    for (int i = key.indexOf('_'); i >= 0; i = key.indexOf('_', i + 1))
      keys.add(key.substring(0, i));
    return keys;
  }

  /**
   * Decodes the stamp once for each node of the tree, then the page's own
   * children.
   */
  public void processDecodes(FacesContext context)
  {
    if (!isRendered())
      return;
    UIComponent stamp = getNodeStamp();
    if (stamp != null)
    {
      Object oldKey = getRowKey();
      _decodeNodes(context, stamp, (List) PropertyStore.get(this, "value"), "");
      setRowKey(oldKey);
    }
    super.processDecodes(context);
  }

  /**
   * An event of a stamped component remembers the row that it came from.
   */
  public void queueEvent(FacesEvent event)
  {
    super.queueEvent(new RowEvent(this, event, getRowKey()));
  }

  public void broadcast(FacesEvent event) throws AbortProcessingException
  {
    if (!(event instanceof RowEvent))
    {
      super.broadcast(event);
      return;
    }
    RowEvent rowEvent = (RowEvent) event;
    Object oldKey = getRowKey();
    setRowKey(rowEvent._rowKey);
    rowEvent._event.getComponent().broadcast(rowEvent._event);
    setRowKey(oldKey);
  }

  private void _decodeNodes(FacesContext context, UIComponent stamp, List nodes, String prefix)
  {
    for (int i = 0; (nodes != null) && (i < nodes.size()); i++)
    {
      setRowKey(prefix + i);
      stamp.processDecodes(context);
      _decodeNodes(context, stamp, _getChildren(nodes.get(i)), prefix + i + "_");
    }
  }

  private List _getContainer()
  {
    List rows = (List) PropertyStore.get(this, "value");
    for (Iterator i = _containerPath.iterator(); (rows != null) && i.hasNext(); )
    {
      int index = ((Integer) i.next()).intValue();
      rows = (index < rows.size()) ? _getChildren(rows.get(index)) : null;
    }
    return rows;
  }

  private Object _getRowData()
  {
    return isRowAvailable() ? _getContainer().get(_rowIndex) : null;
  }

  private static List _getChildren(Object node)
  {
    PropertyDescriptor children =
      (node == null) ? null : PropertyStore.getDescriptor(node.getClass(), "children");
    if (children == null)
      return null;
    try
    {
      return (List) children.getReadMethod().invoke(node, null);
    }
    catch (Exception e)
    {
      throw new FacesException(e);
    }
  }

  /**
   * Puts the current node under "var" and makes the stamp's client ids
   * follow the row.
   */
  private void _rowChanged()
  {
    String var = (String) getAttributes().get("var");
    if (var != null)
    {
      Map requestMap = getFacesContext().getExternalContext().getRequestMap();
      Object data = _getRowData();
      if (data == null)
        requestMap.remove(var);
      else
        requestMap.put(var, data);
    }
    _resetClientIds(getNodeStamp());
  }

  private static void _resetClientIds(UIComponent component)
  {
    if (component == null)
      return;
    component.setId(component.getId());
    for (Iterator i = component.getFacetsAndChildren(); i.hasNext(); )
      _resetClientIds((UIComponent) i.next());
  }

  /**
   * An event of a stamped component with the key of its row.
   */
  private static class RowEvent extends FacesEvent
  {
    RowEvent(UIComponent page, FacesEvent event, Object rowKey)
    {
      super(page);
      _event = event;
      _rowKey = rowKey;
      setPhaseId(event.getPhaseId());
    }

    public boolean isAppropriateListener(FacesListener listener)
    {
      return false;
    }

    public void processListener(FacesListener listener)
    {
    }

    private final FacesEvent _event;
    private final Object _rowKey;
  }

  private List _containerPath = new ArrayList();
  private int _rowIndex = -1;
}
