/*
 * Checks Style.parseStyle against an inherited white-on-black screen style: which declarations it
 * takes, the order of the written style string, and the reversed-color form.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StyleTest
{
  private static Style _screen()
  {
    Style style = new Style();
    style.setProperty(Style.PROPERTY_COLOR, Style.COLOR_WHITE);
    style.setProperty(Style.PROPERTY_BACKGROUND_COLOR, Style.COLOR_BLACK);
    return style;
  }

  @Test
  public void inlineStyleOverridesTheInheritedOneAndLeavesItAlone()
  {
    Style screen = _screen();
    // Spaces around names and values, and an empty declaration, are tolerated; red replaces the
    // inherited white.
    Style style = Style.parseStyle(" color : red ;; font-weight:bold", screen);
    assertEquals("font-weight:bold;color:red;background-color:black;", style.getStyleString());
    // The reverse form swaps the two colors and keeps the other declarations.
    assertEquals("font-weight:bold;background-color:red;color:black;", style.getStyleStringReverseColor());
    // Parsing leaves the inherited style unchanged.
    assertEquals("color:white;background-color:black;", screen.getStyleString());
  }

  @Test
  public void unknownNamesAndValuesAreIgnoredAndAMalformedDeclarationStopsParsing()
  {
    // Capitalised Red, an unknown name and purple are all ignored, so the inherited colors stay.
    assertEquals("color:white;background-color:black;",
                 Style.parseStyle("color:Red;border:none;color:purple", _screen()).getStyleString());
    // yellow is taken, but a:b:c stops parsing, so the later blue never applies.
    assertEquals("color:yellow;background-color:black;",
                 Style.parseStyle("color:yellow;a:b:c;background-color:blue", _screen()).getStyleString());
  }
}
