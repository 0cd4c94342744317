package oracle.adfinternal.view.faces.telnet.renderkit.rt;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import oracle.adf.view.faces.component.industrial.IndustrialPanelVirtualFunctionKey;
import oracle.adf.view.faces.context.AdfFacesContext;
import oracle.adf.view.faces.context.DialogService;
import oracle.adf.view.faces.event.ReturnEvent;
import oracle.adf.view.faces.event.industrial.VirtualFunctionKeyActionEvent;

/**
 * Renderer for the virtual function key component.
 */
public class PanelVirtualFunctionKeyRenderer extends TelnetBasicGroupRenderer
{

  protected boolean isCorrectRenderer(FacesContext context, 
                                      UIComponent component)
  {
    boolean toReturn = (component instanceof IndustrialPanelVirtualFunctionKey);
    return toReturn;
  }

  public void internalDecode(FacesContext context, UIComponent component) 
  {
    Map requestParameterMap = context.getExternalContext().getRequestParameterMap();    
    //if returning from a dialog, queue the return event
    boolean wasReturnEvent = false;
    AdfFacesContext afContext = AdfFacesContext.getCurrentInstance();    
    DialogService dialogService = afContext.getDialogService();
    if (dialogService != null)
    {
      // A dialog return takes precedence. When a return event exists, the request is not examined
      // for a virtual key activation at all.
      ReturnEvent returnEvent = dialogService.getReturnEvent(component);
      //If it is a return after dialog, don't process it as virtual function key
      if (returnEvent != null)
      {
        component.queueEvent(returnEvent);
        wasReturnEvent = true;
      }
    }   
    if (!wasReturnEvent)
    {
      String actionType = 
            (String)requestParameterMap.get("actionType");    
      //Only handle virtual function key activate events
      if ("virtualKeyActivate".equals(actionType))
      {
        //See if this is for this component
        List children = component.getChildren();
        // Only the first child's client id is matched against currentFieldId. Focus on any other
        // child never triggers the key.
        if(children != null && !children.isEmpty())
        {
          //Get the first child because this is what the user was expecting to 
          //see when the menu was activated
          UIComponent child = (UIComponent)children.get(0);
          //Is this our children? If so than we can go ahead and process event
          String childId = child.getClientId(context);
          String currentFieldId = 
                   (String)requestParameterMap.get("currentFieldId");
            
          if(currentFieldId != null && currentFieldId.equals(childId))
          {
            String vfk = 
              (String)requestParameterMap.get("actionValue");
            if (vfk != null)
            {
              String vfks = 
                ((IndustrialPanelVirtualFunctionKey) component).getVirtualFunctionKeys();
              //make sure that this vfk can be activated by this component.
              if(vfks != null)
              {
                // The key list is split on single whitespace characters. For example, "F1 F2"
                // gives "F1" and "F2", and an actionValue of "F2" matches. Doubled spaces produce
                // empty tokens, which match only an empty actionValue.
                String[] vfkTokens = vfks.split("\\s");
                boolean matches = false;
                // The loop stops at the first match. Duplicate entries in the list have no further
                // effect.
                for(int i= 0; i < vfkTokens.length && !matches; i++)
                {
                  if(vfk.equals(vfkTokens[i]))
                  {
                    matches = true;
                  }
                }
                if(matches)
                {
                  //Queue a virtual function key activate event
                  VirtualFunctionKeyActionEvent vfae = 
                          new VirtualFunctionKeyActionEvent(component, vfk);
                  component.queueEvent(vfae);
                } 
              }
            }
          }
        }
      }
    }
  }


  /**
   * This renderer writes no element of its own, only its children. Tracked changes do the same.
   */
  protected void internalRenderComponent(FacesContext context, 
                                         UIComponent component, 
                                         ComponentProperties currentcp) throws IOException
  {     
    super.internalEncodeChildren(context,component);
  }

  protected void internalRenderTrackedChanges(FacesContext context, 
                                              UIComponent component, 
                                              ComponentProperties oldcp, 
                                              ComponentProperties newcp) throws IOException
  {     
    super.internalEncodeChildren(context,component);
  }

  protected ComponentProperties getProperties(FacesContext context, 
                                              UIComponent component)
  {    
    // No attributes are tracked, so one shared empty instance is enough.
    return EMPTY_COMPONENT_PROPERTIES;
  }
  
  /**
   * Since no element is written for this component, its id is kept out of the rendered list.
   */
  protected boolean isIdIncludableInRenderedList()
  {
    return false;
  }
  
}
