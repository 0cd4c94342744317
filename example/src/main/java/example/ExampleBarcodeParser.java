package example;

import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.adf.industrial.barcode.BarcodeParser;

/**
 * The example application's barcode format: segments separated by ';', each
 * "identifier:value"; a segment with no identifier is the "*" entry.
 */
public class ExampleBarcodeParser implements BarcodeParser
{
  public Map parseBarcode(FacesContext context, String scan)
  {
    Map parsed = new HashMap();
    String[] segments = (scan == null) ? new String[0] : scan.split(";");
    for (int i = 0; i < segments.length; i++)
    {
      int colon = segments[i].indexOf(':');
      if (colon < 0)
        parsed.put("*", segments[i]);
      else
        parsed.put(segments[i].substring(0, colon), segments[i].substring(colon + 1));
    }
    return parsed;
  }
}
