/*
 * Renders every UIXPanel as one "panel" element and then encodes its children inside it.
 * getProperties maps each concrete panel type to a common property set of layout, text, inline
 * style, label width, rows, max columns and separator width. Some types also get a fixed layout,
 * such as "vertical" for box, header, side bar and tip, and "horizontal" for button bar. The same
 * property object drives both the full render and the tracked-change render. In the tracked-change
 * render, only properties whose old and new values differ are written before the children are
 * encoded.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.rt;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.faces.component.UIXPanel;
import oracle.adf.view.faces.component.core.layout.CorePanelBox;
import oracle.adf.view.faces.component.core.layout.CorePanelButtonBar;
import oracle.adf.view.faces.component.core.layout.CorePanelForm;
import oracle.adf.view.faces.component.core.layout.CorePanelGroup;
import oracle.adf.view.faces.component.core.layout.CorePanelHeader;
import oracle.adf.view.faces.component.core.layout.CorePanelList;
import oracle.adf.view.faces.component.core.layout.CorePanelSideBar;
import oracle.adf.view.faces.component.core.layout.CorePanelTip;
import oracle.adf.view.faces.component.core.output.CoreObjectSpacer;
import oracle.adfinternal.view.faces.telnet.renderkit.rt.util.Util;

/** * Renderer for group components like panels. Calls child component renderer while doing so. 
 */
public class PanelRenderer extends TelnetBasicGroupRenderer 
{
  
  /**
   * Each attribute is written only when its property is non-null, so panel types that never set a
   * field simply omit that attribute.
   */
  protected void internalRenderComponent(FacesContext context, UIComponent component, ComponentProperties currentcp) throws IOException 
  {
    ResponseWriter writer = context.getResponseWriter();
    String id = component.getClientId(context);
    writer.startElement("panel",component);
    writer.writeAttribute("id", id, null);
    
    // Properties are read again from the component here, using the same mapping as getProperties.
    PanelComponentProperties cp = (PanelComponentProperties) getProperties(context, component);    
    
    // Form and list panels are the only ones marked for aligned form layout.
    if(component instanceof CorePanelForm || component instanceof CorePanelList)
    {
      writer.writeAttribute("formAlign", "true", null);
    }    
    // rows, maxColumns and separatorWidth are Integer objects and are passed to the writer as they
    // are.
    if(cp.rows != null)
    {
      writer.writeAttribute("rows", cp.rows, null);
    }
    if(cp.maxColumns != null)
    {
      writer.writeAttribute("maxColumns", cp.maxColumns, null);
    }
    if(cp.inlineStyle != null)
    {
      writer.writeAttribute("inlineStyle", cp.inlineStyle, null);
    }
    if(cp.layout != null)
    {
      writer.writeAttribute("layout", cp.layout, null);
    }
    if(cp.labelWidth != null)
    {
      writer.writeAttribute("labelWidth", cp.labelWidth, null);
    }
    if(cp.text != null)
    {
      writer.writeAttribute("text", cp.text, null);
    }
    if(cp.separatorWidth != null)
    {
      writer.writeAttribute("separatorWidth", cp.separatorWidth, null);
    }
    // A newline is written after the start tag and again after the end tag, so children and
    // siblings begin on their own lines.
    writer.writeText("\n", null);
    super.internalEncodeChildren(context, component);
    writer.endElement("panel");
    writer.writeText("\n", null);
  }
   
  
  protected boolean isCorrectRenderer(FacesContext context, UIComponent component) 
  {    
    // Any UIXPanel is accepted; panel subtypes that getProperties does not handle get all-null
    // properties, so only the id and the children are written for them.
    boolean toReturn = component instanceof UIXPanel;
    return toReturn;
  }
  
  
  protected void internalDecode(FacesContext context, UIComponent component) 
  {
    //not used.
  }  
  
  
  /**
   * The first test is a plain if that stands apart from the else-if chain which follows. A
   * CorePanelBox therefore gets text, a vertical layout and its style, and is then tested against
   * the remaining types as well.
   */
  protected ComponentProperties getProperties(FacesContext context, UIComponent component) 
  {
    PanelComponentProperties cp = new PanelComponentProperties();
    if(component instanceof CorePanelBox)
    {
      CorePanelBox c = (CorePanelBox) component;
      cp.text = c.getText();
      cp.layout = "vertical";
      cp.inlineStyle = c.getInlineStyle();
    }
    if(component instanceof CorePanelButtonBar)
    {
      CorePanelButtonBar c = (CorePanelButtonBar)component;
      cp.layout = "horizontal";
      cp.inlineStyle = c.getInlineStyle();
    }
    else if(component instanceof CorePanelForm)
    {
      CorePanelForm c = (CorePanelForm)component;
      cp.labelWidth = c.getLabelWidth();
      cp.inlineStyle = c.getInlineStyle();
      Map atts = c.getAttributes();
      // rows and maxColumns come from the generic attribute map and are kept only when they are
      // Integer instances; any other value, or a missing one, leaves the field null.
      Object rowObj = atts.get("rows");
      if(rowObj instanceof Integer)
      {
        cp.rows = (Integer)rowObj;
      }
      Object maxColumnsObj = atts.get("maxColumns");
      if(maxColumnsObj instanceof Integer)
      {
        cp.maxColumns = (Integer)maxColumnsObj;
      }
    }
    else if(component instanceof CorePanelGroup)
    {
      CorePanelGroup  c = (CorePanelGroup)component;
      cp.layout = c.getLayout();      
      cp.inlineStyle = c.getInlineStyle();
      UIComponent separator = c.getSeparator();
      // The separator width is taken only from a CoreObjectSpacer separator whose "width"
      // attribute is an Integer. For example, a spacer with width 5 yields separatorWidth 5, while
      // any other separator leaves the field null.
      if(separator != null && separator instanceof CoreObjectSpacer)
      {
        Map spacerAtts = separator.getAttributes();
        Object spacerWidth = spacerAtts.get("width");
        if(spacerWidth instanceof Integer)
        {
          cp.separatorWidth = (Integer)spacerWidth;
        }
      }
    }
    else if(component instanceof CorePanelHeader)
    {
      CorePanelHeader c = (CorePanelHeader)component;
      cp.layout = "vertical";
      cp.text = c.getText();
      cp.inlineStyle = c.getInlineStyle();
    }
    else if(component instanceof CorePanelList)
    {      
      CorePanelList c = (CorePanelList)component;
      cp.inlineStyle = c.getInlineStyle();
      Map atts = c.getAttributes();
      Object rowObj = atts.get("rows");
      if(rowObj instanceof Integer)
      {
        cp.rows = (Integer)rowObj;
      }
      Object maxColumnsObj = atts.get("maxColumns");
      if(maxColumnsObj instanceof Integer)
      {
        cp.maxColumns = (Integer)maxColumnsObj;
      }
    }
    else if(component instanceof CorePanelSideBar)
    {
      CorePanelSideBar c = (CorePanelSideBar)component;
      cp.layout = "vertical";
      cp.inlineStyle = c.getInlineStyle();
    }
    else if(component instanceof CorePanelTip)
    {
      CorePanelTip c = (CorePanelTip)component;
      cp.layout = "vertical";
      cp.inlineStyle = c.getInlineStyle();
    }
    return cp;
  }
  
  
  /**
   * The four String properties are compared with the string helper and the three Integer
   * properties with the integer helper. The formAlign attribute is not resent, since it depends
   * only on the component type. The children are then encoded so that their own tracked changes
   * follow.
   */
  protected void internalRenderTrackedChanges(FacesContext context,
                                   UIComponent component, ComponentProperties ocp, 
                                   ComponentProperties ncp) throws IOException
  {
    ResponseWriter writer = context.getResponseWriter();
    String id = component.getClientId(context);

    PanelComponentProperties oldcp = (PanelComponentProperties)ocp;
    PanelComponentProperties newcp = (PanelComponentProperties)ncp;
      
    Util.writeTrackedChangeStringIfChanged(writer, id, "inlineStyle", 
           oldcp.inlineStyle, newcp.inlineStyle);
    Util.writeTrackedChangeStringIfChanged(writer, id, "labelWidth", 
           oldcp.labelWidth, newcp.labelWidth);
    Util.writeTrackedChangeStringIfChanged(writer, id, "layout", 
           oldcp.layout, newcp.layout);
    Util.writeTrackedChangeStringIfChanged(writer, id, "text", 
           oldcp.text, newcp.text);    
    Util.writeTrackedChangeIntegerIfChanged(writer, id, "rows", 
           oldcp.rows, newcp.rows);
    Util.writeTrackedChangeIntegerIfChanged(writer, id, "maxColumns", 
           oldcp.maxColumns, newcp.maxColumns);
    Util.writeTrackedChangeIntegerIfChanged(writer, id, "separatorWidth", 
           oldcp.separatorWidth, newcp.separatorWidth);
    super.internalEncodeChildren(context, component);
  }

  /**
   * Holds the values kept between renders; every field starts as null, which means the attribute
   * is not written.
   */
  class PanelComponentProperties implements ComponentProperties
  {
    public String inlineStyle = null;
    public String layout = null;
    public String labelWidth = null;
    public String text = null;
    public Integer rows;
    public Integer maxColumns;
    public Integer separatorWidth;
  }
  
}
