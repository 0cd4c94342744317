/*
 * Keeps a fixed set of text style properties (font weight, decoration, transform, colour,
 * background colour, alignment and an industrial display mode) and renders them as CSS-like
 * "name:value;" text. Each property may only take a value from its own fixed list.
 * PropertyDescription and PropertyValue are immutable constants whose instances can only be built
 * inside Style. Each description's id is both its slot in the per-instance properties array and
 * its position in PROPERTY_DESCS. parseStyle starts from a copy of an inherited style and applies
 * "name:value" pairs through setProperty, which drops unknown names, unknown values and values
 * outside the description's id range. Unset slots stay null and are left out of the rendered
 * strings.
 */
package oracle.adfinternal.view.faces.telnet.renderkit.dt.util;

public class Style
{
  /**
   * One slot per description, indexed by PropertyDescription id, and null means the property is
   * unset; getStyleString reads slot i as PROPERTY_DESCS[i], so each description's id must equal
   * its position in that array.
   */
  PropertyValue[] properties = new PropertyValue[PROPERTY_DESCS.length];

  // property value hardcoding for font-weight
  public static final PropertyValue FONT_WEIGHT_NORMAL = new PropertyValue("normal", 101);
  public static final PropertyValue FONT_WEIGHT_LIGHTER = new PropertyValue("lighter", 102);
  public static final PropertyValue FONT_WEIGHT_BOLD    = new PropertyValue("bold", 103);
  public static final PropertyValue FONT_WEIGHT_BOLDER = new PropertyValue("bolder", 104);
  /**
   * Value ids within each group are ascending and sit in one hundred-block (font weight 101 to
   * 104), because isValid only checks that an id lies between the first and last entry of the
   * array given to the description.
   */
  public static final PropertyValue[] VALUES_FONT_WEIGHT = { FONT_WEIGHT_NORMAL, FONT_WEIGHT_LIGHTER, FONT_WEIGHT_BOLD, FONT_WEIGHT_BOLDER};
  
  // hardcoding for text-decoration
  public static final PropertyValue TEXT_DECORATION_NORMAL = new PropertyValue("normal", 201);
  public static final PropertyValue TEXT_DECORATION_UNDERLINE = new PropertyValue("underline", 202);
  public static final PropertyValue TEXT_DECORATION_BLINK = new PropertyValue("blink", 203);
  public static final PropertyValue[] VALUES_TEXT_DECORATION = { TEXT_DECORATION_NORMAL, TEXT_DECORATION_UNDERLINE, TEXT_DECORATION_BLINK};
  
  // hardcoding for text-transform
  public static final PropertyValue TEXT_TRANSFORM_NONE = new PropertyValue("none", 301);
  public static final PropertyValue TEXT_TRANSFORM_CAPITALIZE = new PropertyValue("capitalize", 302);
  public static final PropertyValue TEXT_TRANSFORM_UPPERCASE = new PropertyValue("uppercase", 303);
  public static final PropertyValue TEXT_TRANSFORM_LOWERCASE = new PropertyValue("lowercase", 304);
  public static final PropertyValue[] VALUES_TEXT_TRANSFORM = { TEXT_TRANSFORM_NONE, TEXT_TRANSFORM_CAPITALIZE, TEXT_TRANSFORM_UPPERCASE, TEXT_TRANSFORM_LOWERCASE};
  
  // hardcoding for color
  public static final PropertyValue COLOR_NONE = new PropertyValue("none", 401);
  public static final PropertyValue COLOR_BLACK = new PropertyValue("black", 402);
  public static final PropertyValue COLOR_RED = new PropertyValue("red", 403);
  public static final PropertyValue COLOR_GREEN = new PropertyValue("green", 404);
  public static final PropertyValue COLOR_YELLOW = new PropertyValue("yellow", 405);
  public static final PropertyValue COLOR_BLUE = new PropertyValue("blue", 406);
  public static final PropertyValue COLOR_MAGENTA = new PropertyValue("magenta", 407);
  public static final PropertyValue COLOR_AQUA = new PropertyValue("aqua", 408);
  public static final PropertyValue COLOR_WHITE = new PropertyValue("white", 409);
  /**
   * Shared by color and background-color, so any of these nine values passes isValid for either
   * property.
   */
  public static final PropertyValue[] VALUES_COLOR = { COLOR_NONE, COLOR_BLACK, COLOR_RED, COLOR_GREEN, COLOR_YELLOW, COLOR_BLUE, COLOR_MAGENTA, COLOR_AQUA, COLOR_WHITE};
  
  // hardcoding for align
  public static final PropertyValue ALIGN_LEFT = new PropertyValue("left", 501);
  public static final PropertyValue ALIGN_CENTER = new PropertyValue("center", 502);
  public static final PropertyValue ALIGN_RIGHT = new PropertyValue("right", 503);
  public static final PropertyValue[] VALUES_TEXT_ALIGN = {ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT};
  
  // hardcoding for -ora-industrial-display
  public static final PropertyValue ORA_INDUSTRIAL_DISPLAY_NORMAL = new PropertyValue("normal", 601);
  public static final PropertyValue ORA_INDUSTRIAL_DISPLAY_REVERSE = new PropertyValue("reverse", 602);
  public static final PropertyValue[] VALUES_ORA_INDUSTRIAL_DISPLAY = { ORA_INDUSTRIAL_DISPLAY_NORMAL, ORA_INDUSTRIAL_DISPLAY_REVERSE };
  
  /**
   * The id argument (0 to 6 across the descriptions) is both the slot in properties and the index
   * in PROPERTY_DESCS, so a new property needs a unique id equal to its position there.
   */
  public static final PropertyDescription PROPERTY_FONT_WEIGHT = 
    new PropertyDescription("font-weight", 0, VALUES_FONT_WEIGHT);
    
  public static final PropertyDescription PROPERTY_TEXT_DECORATION =
    new PropertyDescription("text-decoration", 1, VALUES_TEXT_DECORATION);
    
  public static final PropertyDescription PROPERTY_TEXT_TRANSFORM =
    new PropertyDescription("text-transform", 2, VALUES_TEXT_TRANSFORM);
    
  public static final PropertyDescription PROPERTY_COLOR =
    new PropertyDescription("color", 3, VALUES_COLOR);
  
  public static final PropertyDescription PROPERTY_BACKGROUND_COLOR =
    new PropertyDescription("background-color", 4, VALUES_COLOR);
  
  public static final PropertyDescription PROPERTY_TEXT_ALIGN =
    new PropertyDescription("text-align", 5, VALUES_TEXT_ALIGN);
  
  public static final PropertyDescription PROPERTY_ORA_INDUSTRIAL_DISPLAY =
    new PropertyDescription("-ora-industrial-display", 6, VALUES_ORA_INDUSTRIAL_DISPLAY);
  
  // Hardcoding for valid properties
  public static final PropertyDescription[] PROPERTY_DESCS = 
    { PROPERTY_FONT_WEIGHT, PROPERTY_TEXT_DECORATION, PROPERTY_TEXT_TRANSFORM, 
        PROPERTY_COLOR, PROPERTY_BACKGROUND_COLOR, PROPERTY_TEXT_ALIGN, PROPERTY_ORA_INDUSTRIAL_DISPLAY };
  
  public Style()
  {
  }
  
  /**
   * Copies slot references into this instance's own array; the PropertyValue entries themselves
   * are shared, and they have no setters.
   */
  public Style(Style style)
  {
    for (int i = 0; i < properties.length; i++)
      properties[i] = style.properties[i];
  }
  
  /**
   * Looks up the description and the value by exact, case-sensitive name, and an unknown property
   * or a value outside that property's list is ignored without error; for example ("color", "red")
   * stores COLOR_RED in slot 3, while ("color", "bold") changes nothing.
   */
  public void setProperty(String propertyDescString, String propertyValueString)
  {
    PropertyDescription propertyDesc = getDescriptionFromName(propertyDescString);
    if (propertyDesc != null)
    {
      PropertyValue propertyValue = getValueFromName(propertyDesc, propertyValueString);
      if (propertyValue != null)
        setProperty(propertyDesc, propertyValue);
    }
  }
  
  public void setProperty(PropertyDescription propertyDesc, PropertyValue propertyValue)
  {
    if ((propertyDesc == null) || (propertyValue == null)) return;
    // Rejects a value from another property's group, e.g. FONT_WEIGHT_BOLD (103) for color, whose
    // range is 401 to 409.
    boolean valid = propertyDesc.isValid(propertyValue);
    if (!valid) return;
    
    properties[propertyDesc.getId()] = propertyValue;
  }
  
  public PropertyValue getProperty(PropertyDescription propertyDesc)
  {
    // A null description yields null, the same answer as for an unset property.
    if (propertyDesc == null) return null;
    int propertyDescriptionId = propertyDesc.getId();
    
    
    return properties[propertyDescriptionId];
  }
  
  public PropertyValue getBackgroundColor()
  {
    return properties[PROPERTY_BACKGROUND_COLOR.getId()];
  }
  
  public PropertyValue getColor()
  {
    return properties[PROPERTY_COLOR.getId()];
  }
  
  public PropertyValue getFontWeight()
  {
    return properties[PROPERTY_FONT_WEIGHT.getId()];
  }
  
  public PropertyValue getTextAlign()
  {
    return properties[PROPERTY_TEXT_ALIGN.getId()];
  }
  
  public PropertyValue getTextDecoration()
  {
    return properties[PROPERTY_TEXT_DECORATION.getId()];
  }
  
  public PropertyValue getTextTransform()
  {
    return properties[PROPERTY_TEXT_TRANSFORM.getId()];
  }
  
  public PropertyValue getOraIndustrialDisplay()
  {
    return properties[PROPERTY_ORA_INDUSTRIAL_DISPLAY.getId()];
  }
  
  /**
   * Linear exact-match scan over the seven descriptions; returns null when no name matches.
   */
  public PropertyDescription getDescriptionFromName(String name)
  {
    for (int i = 0; i < PROPERTY_DESCS.length; i++)
    {
      if (PROPERTY_DESCS[i].getName().equals(name))
        return PROPERTY_DESCS[i];
    }
    return null;
  }
  
  /**
   * Searches only the given description's own values, so "normal" resolves to FONT_WEIGHT_NORMAL
   * for font-weight but to TEXT_DECORATION_NORMAL for text-decoration.
   */
  public PropertyValue getValueFromName(PropertyDescription propertyDesc, String value)
  {
    PropertyValue[] validValues = propertyDesc.getValidValues();
    for (int i = 0; i < validValues.length; i++)
    {
      if (validValues[i].getName().equals(value))
        return validValues[i];
    }
    return null;
  }
  
  public static final class PropertyDescription
  {
    private PropertyDescription(String name, int id, PropertyValue[] validValues)
    {
      this.name = name;
      this.id = id;
      this.validValues = validValues;
      // With an empty array both bounds stay 0, so isValid would accept only a value whose id is
      // 0.
      if (validValues.length > 0)
      {
        valueStart = validValues[0].getId();
        valueEnd = validValues[validValues.length-1].getId();
      }
    }
    
    public String getName()
    {
      return name;
    }
    
    public int getId()
    {
      return id;
    }
    
    public PropertyValue[] getValidValues()
    {
      return validValues;
    }
    
    public boolean isValid(PropertyValue value)
    {
      if (value == null) return false;
      int valueId = value.getId();
      // This is a range test rather than a membership test, so it depends on the ids in
      // validValues being ascending and contiguous.
      if ((valueId < valueStart) || (valueId > valueEnd))
        return false;
      return true;        
    }
    
    /**
     * The first listed value serves as the default, e.g. "normal" for font-weight and "none" for
     * color.
     */
    public PropertyValue getDefaultValue()
    {
      if (validValues.length == 0)
        return null;
      else
        return validValues[0];
    }
    
    private String name;
    private int id;
    private PropertyValue[] validValues;
    int valueStart;
    int valueEnd;
  }
  
  public static final class PropertyValue
  {
    private PropertyValue(String name, int id)
    {
      this.name = name;
      this.id = id;
    }
    
    public String getName()
    {
      return name;
    }
    
    public int getId()
    {
      return id;
    }
    
    private String name;
    private int id;
  }
  
  /**
   * Emits the set properties in PROPERTY_DESCS order with no spaces; for example, bold weight and
   * red colour give "font-weight:bold;color:red;", and an empty style gives an empty string.
   */
  public String getStyleString()
  {
    StringBuffer toReturn = new StringBuffer();
    for (int i = 0; i < Style.PROPERTY_DESCS.length; i++)
    {
      if(properties[i] != null)
      {
        toReturn.append(Style.PROPERTY_DESCS[i].getName());
        toReturn.append(':');
        toReturn.append(properties[i].getName());
        toReturn.append(';');
      }
    }
    return toReturn.toString();
  }
  
  /**
   * Same output with the color and background-color names exchanged, still in slot order: color
   * red with background white gives "background-color:red;color:white;".
   */
  public String getStyleStringReverseColor()
  {
    StringBuffer toReturn = new StringBuffer();
    for (int i = 0; i < Style.PROPERTY_DESCS.length; i++)
    {
      if(properties[i] != null)
      {
        PropertyDescription description = PROPERTY_DESCS[i];
        if (description == PROPERTY_COLOR)
          description = PROPERTY_BACKGROUND_COLOR;
        else if (description == PROPERTY_BACKGROUND_COLOR)
          description = PROPERTY_COLOR;
          
        toReturn.append(description.getName());
        toReturn.append(':');
        toReturn.append(properties[i].getName());
        toReturn.append(';');
      }
    }
    return toReturn.toString();
  }
  
  /**
   * Never returns null and never changes inherit, because it works on a copy of it, or on an empty
   * style when inherit is null.
   */
  public static Style parseStyle(String toParse, Style inherit)
  {
    Style toAddTo = (inherit == null) ? new Style() : new Style(inherit);
    if ((toParse != null) && (toParse.length() > 0))
    {
      // Splitting on runs of ';' and then of ':' tolerates doubled separators, so "color::red;;"
      // still sets color to red, since split drops trailing empty pieces.
      String tokens[] = toParse.split(";+");
      boolean error = false;
      // The first non-blank token that is not exactly one name and one value, such as "color" or
      // "a:b:c", stops parsing, but properties set by earlier tokens stay in the result.
      for (int i = 0; i < tokens.length && error == false; i++)
      {
        String token = tokens[i].trim();
        if (token.length() != 0)
        {
          String[] splitToken = token.split(":+");
          if (splitToken.length != 2)
            error = true;
          else
            toAddTo.setProperty(splitToken[0].trim(), splitToken[1].trim());
        }
      }
    }
    
    return toAddTo;
  }
}
