package oracle.adfinternal.view.faces.telnet.renderkit;

import java.io.IOException;
import java.util.Map;

import javax.faces.application.StateManager;
import javax.faces.context.FacesContext;
import javax.faces.render.ResponseStateManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ResponseStateManager implementation for Telnet rendkit.
 * The view structure and state are kept in the session map.
 */
public class ResponseStateManagerImpl extends ResponseStateManager 
{
  public ResponseStateManagerImpl()
  {
  }
  
  /**
   * Returns the state of the entire widget tree as it was previously
   * saved by a call to writeState.
   */
  public Object getComponentStateToRestore(FacesContext context)
  {
    Map sessionMap = context.getExternalContext().getSessionMap();

    // Reads the key writeState stores under; the result is null until writeState has run in this
    // session.
    Object state = sessionMap.get("oracleFacesView" + "_state");

    return state;
  }

  /**
   * Returns the skeletal structure of the widget tree as it was 
   * previously saved by a call to writeState.
   */
  public Object getTreeStructureToRestore(
    FacesContext context, 
    String treeId
    )
  {
    Map sessionMap = context.getExternalContext().getSessionMap();

    // treeId is not used, so every view in a session reads the same single structure entry.
    Object structure = 
      sessionMap.get("oracleFacesView" + "_structure");

    return structure;
  }


  // Saves away the component tree and state objects on the server side.
  public void writeState(
    FacesContext context,
    StateManager.SerializedView state
    ) throws IOException
  {
    // Store the structure in map outside of form
    Map sessionMap = context.getExternalContext().getSessionMap();
    // Both entries are replaced on each call, so the session keeps only the latest view's
    // structure and state, and nothing is written into the response.
    sessionMap.put("oracleFacesView" + "_structure", 
                   state.getStructure()
                   );
    sessionMap.put("oracleFacesView" + "_state",
                   state.getState()
                   );

  }
  
  private static final Log   log 
    = LogFactory.getLog("oracle.industrial.adfinternal");

  private static final String   FACES_VIEW_STATE =
    "oracle.wireless.telnet.faces.FACES_VIEW_STATE";
    
  private static final String   FACES_VIEW =
    "oracleFacesView";
}
