package oracle.adf.industrial.barcode;

import java.util.Map;

import javax.faces.context.FacesContext;

/**
 * Parses a barcode scan into values keyed by barcode field identifier.
 * The application names its implementation in the init parameter
 * oracle.industrial.barcodeParser.
 */
public interface BarcodeParser
{
  Map parseBarcode(FacesContext context, String scan);
}
