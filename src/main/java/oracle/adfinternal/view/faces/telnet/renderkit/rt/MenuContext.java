package oracle.adfinternal.view.faces.telnet.renderkit.rt;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * Holds all of the information needed to render a menu. This class
 * assumes that there will only ever be one menu on a page at a time. 
 * It works on this assumption by allowing only one top-level menu. 
 * In addition, it holds all children items on the item instances. Since
 * this is a strict tree structure, multiple menus would not share items.
 */
public class MenuContext
{
  // top-level items
  private LinkedList items;
  // stack for managing the currently interesting items,
  // this will allow for proper grouping/nesting of items
  private Stack currentItemStack;
  
  public MenuContext()
  {
    items = new LinkedList();
    currentItemStack = new Stack();
  }
  
  /**
   * Indicate the the given item is current. So, any new items
   * added to this menu will be entered as children of the current
   * item.
   */
  public void setItemAsCurrent(MenuItem item)
  {
    if(item != null)
    {
      // A null item is not pushed, so a paired popItemFromCurrent would pop the enclosing item
      // instead.
      currentItemStack.push(item);
    }
  }
  
  /**
   * Take off the most current item in the stack, so that it is no 
   * longer current. It will not be considered for children of the next item.
   */
  public void popItemFromCurrent()
  {
    // Popping an empty stack does nothing.
    if(!currentItemStack.isEmpty())
    {
      currentItemStack.pop();
    }    
  }
  
  /**
   * Add the given item. If the stack is not empty, it will be added as a child 
   * of the current item. If the stack is empty, it will be added as a top-level 
   * item. 
   */
  public void addItem(MenuItem item)
  {
    if(!currentItemStack.isEmpty())
    {
      MenuItem current = (MenuItem)currentItemStack.peek();
      current.addChild(item);
    }
    else
    {
      items.add(item);
    }
  }
  
  /**
   * Get all of the top-level items.
   */
  public List getItems()
  {
    return items;
  }
  
  /**
   * Return the last item that was added to the menu context. Starting from
   * the last top-level item, the last child is followed at each level until
   * an item without children is reached.
   */
  public MenuItem getLastItem()
  {
    if(items.isEmpty())
    {
      return null;
    }
    
    boolean foundLast = false;
    // This finds the item added last only while each item's children are added before any later
    // sibling, as PageRenderer does. Otherwise it returns the deepest last item, not the newest.
    MenuItem last = (MenuItem)items.getLast();
    while(!foundLast)
    {
      LinkedList children = last.getChildren();
      if(children != null && !children.isEmpty())
      {
        last = (MenuItem)children.getLast();
      }
      else
      {
        foundLast = true;
      }
    }    
    
    return last;
  }
  
  /**
   * For the deepest current item (or the top level if there is none),
   * return the first selected child item.
   */
  public MenuItem getFirstSelectedOnCurrent()
  {
    LinkedList toUse = items;
    
    if(!currentItemStack.isEmpty())
    {
      MenuItem currentItem = (MenuItem)currentItemStack.peek();
      if(currentItem != null)
      {
        // The current item's children may be null, which yields null below.
        toUse = currentItem.getChildren();
      }
    }
    
    if(toUse == null)
    {
      return null;
    }
    
    Iterator useIterator = toUse.iterator();
    while(useIterator.hasNext())
    {
      MenuItem next = (MenuItem)useIterator.next();
      // return the first one that is selected
      if(next.isSelected())
      {
        return next;
      }
    }
    return null;
  }

  /**
   * Holds the information needed for a menu item.
   */
  public static class MenuItem
  {
    private String id;
    private String text;
    private LinkedList children;
    private boolean selected;
    
    /**
     * Constructor.
     * 
     * @param id The id that will be sent back when this item is selected.
     * @param text The text that will be displayed for this item.
     */
    public MenuItem(String id, String text)
    {
      this.id = id;
      this.text = text;
      selected = false;
    }
    
    /**
     * Return the id that will be sent back when this item is selected.
     */
    public String getId()
    {
      return id;
    }
    
    /**
     * Return the text that will be displayed for this item.
     */
    public String getText()
    {
      return text;
    }
    
    /**
     * Add the given item as a child of this item.
     * 
     * @param child The child item to add.
     */
    public void addChild(MenuItem child)
    {
      // Children are created on first add, so getChildren returns null for an item that never had
      // any.
      if(children == null)
      {
        children = new LinkedList();
      }
      
      children.add(child);
    }
    
    /**
     * Return all of the children of this item.
     */
    public LinkedList getChildren()
    {
      return children;
    }
    
    /**
     * Return whether this item has children or not.
     */
    public boolean hasChildren()
    {
      if(children == null)
      {
        return false;
      }
      
      return !children.isEmpty();
    }
    
    /**
     * Return whether this item is currently selected.
     */
    public boolean isSelected()
    {
      return selected;
    }
    
    /**
     * Set whether this item is currently selected.
     * 
     * @param selected <code>true</code> indicates that this item is selected.
     */
    public void setSelected(boolean selected)
    {
      this.selected = selected;
    }
  }
}
