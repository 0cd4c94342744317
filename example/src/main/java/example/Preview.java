package example;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Does the design-time host's part: a request with the parameter
 * "renderKitId" is rendered by that render kit (as a phase listener) and
 * answered as HTML (as a filter), e.g. ?renderKitId=oracle.industrial.telnet.XHTML.
 */
public class Preview implements PhaseListener, Filter
{
  public void beforePhase(PhaseEvent event)
  {
    FacesContext context = event.getFacesContext();
    String renderKitId = (String) context.getExternalContext().getRequestParameterMap().get(PARAMETER);
    if (renderKitId != null)
      context.getViewRoot().setRenderKitId(renderKitId);
  }

  public void afterPhase(PhaseEvent event)
  {
  }

  public PhaseId getPhaseId()
  {
    return PhaseId.RENDER_RESPONSE;
  }

  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
    throws IOException, ServletException
  {
    if (request.getParameter(PARAMETER) != null)
    {
      response.setContentType("text/html;charset=UTF-8");
      // the page's own content type is for the device
      response = new HttpServletResponseWrapper((HttpServletResponse) response)
      {
        public void setContentType(String type)
        {
        }
      };
    }
    chain.doFilter(request, response);
  }

  public void init(FilterConfig config)
  {
  }

  public void destroy()
  {
  }

  private static final String PARAMETER = "renderKitId";
}
