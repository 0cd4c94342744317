package oracle.adfinternal.view.faces.telnet.renderkit.rt.data;

/*
 *  This class is used to pass information between the Table renderers and the column renderers. 
 */
public class TableContext
{
    /**
     * The table renderers set this while the header row is rendered; column renderers read it to
     * choose header or body content.
     */
    boolean inTableBodyHeaderPhase;
    String parentId;
    
    public TableContext()
    {
        
    }
    
    public void setInTableBodyHeaderPhase(boolean inTableBodyHeaderPhase)
    {
        this.inTableBodyHeaderPhase = inTableBodyHeaderPhase;
    }
    public boolean isInTableBodyHeaderPhase()
    {
        return this.inTableBodyHeaderPhase;
    }

    /**
     * Sets the id of the parent element.
     * 
     * @param parentId
     */
    public void setParentId(String parentId)
    {
        this.parentId = parentId;
    }

    public String getParentId()
    {
        return this.parentId;
    }

}
