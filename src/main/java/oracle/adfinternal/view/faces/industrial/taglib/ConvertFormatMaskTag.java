/*
 * Builds the format mask converter for a JSP page and hands it the mask given on the tag.
 * doStartTag fixes the converter id before the base tag runs. createConverter then casts the new
 * converter and sets the mask, first evaluating the mask if it is a #{...} expression.
 */
package oracle.adfinternal.view.faces.industrial.taglib;

import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.ConverterTag;
import javax.servlet.jsp.JspException;

import oracle.adf.view.faces.converter.industrial.FormatMaskConverter;

/**
 * Custom converter tag for the  FormatMaskConverter converter.
 */
public class ConvertFormatMaskTag extends ConverterTag
{
  /**
   * Sets the format mask to the converter.
   */
  public void setFormatMask(String formatMask)
  {
    _formatMask = formatMask;
  }

  public int doStartTag()
    throws JspException
  {
    // The id has to be set before super.doStartTag(), because the base ConverterTag creates the
    // converter from it by calling createConverter.
    super.setConverterId("oracle.industrial.adf.FormatMask");
    return super.doStartTag();
  }

  protected Converter createConverter()
    throws JspException
  {
    FormatMaskConverter converter = (FormatMaskConverter)
      super.createConverter();

    // With no formatMask attribute the converter keeps its own default mask.
    if (_formatMask != null)
    {
      String fm = _formatMask;
      // A mask such as "#{bean.mask}" (a "#{" with a later "}") is evaluated once, here, and the
      // converter keeps the resulting string. A literal mask is passed through unchanged. Any
      // evaluation failure is rethrown as a JspException.
      boolean isVBExpr = TaglibUtil.isVBExpression(_formatMask);
      if (isVBExpr)
      {
        try
        {
          FacesContext context = FacesContext.getCurrentInstance();
          ValueBinding vb = context.getApplication().
            createValueBinding(_formatMask);
          fm = (String)vb.getValue(context);
        }
        catch (Exception ex)
        {
          throw new JspException(ex);
        }
      }

      converter.setFormatMask(fm);
    }

    return converter;
  }

  private String _formatMask = null;
}
