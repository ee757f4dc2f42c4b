package f0;

/**
 * Named custom attribute whose value kind depends on its type code:
 * 900 and 906 int, 901 and 905 float, 902 color, 903 string, 904 boolean.
 */
public class a_2 {
  /**
   * Sentinels until a value is stored: the int slot starts at Integer.MIN_VALUE and the float slot
   * at NaN.
   */
  private int intValue = Integer.MIN_VALUE;

  private float floatValue = Float.NaN;

  private String stringValue = null;

  String name;

  private int type;
  boolean booleanValue;

  /**
   * Copies every slot, including ones the type never reads.
   */
  public a_2(a_2 source) {
    name = source.name;
    type = source.type;
    intValue = source.intValue;
    floatValue = source.floatValue;
    stringValue = source.stringValue;
    booleanValue = source.booleanValue;
  }

  /**
   * Constructor to create a custom attribute
   * @param name name of attribute
   * @param type attribute type code
   * @param value the value of the attribute must match the type
   */
  public a_2(String name, int type, String value) {
    this.name = name;
    this.type = type;
    this.stringValue = value;
  }

  /**
   * Constructor to create a custom attribute
   * @param name  name of attribute
   * @param type attribute type code
   * @param value the value of the attribute; stored as a float for type 901
   */
  public a_2(String name, int type, int value) {
    this.name = name;
    this.type = type;
    // An int given for a 901 attribute is widened, e.g. 3 is stored as 3.0f and the int slot stays
    // at its sentinel.
    if (type == 901) {
      floatValue = value;
    } else {
      this.intValue = value;
    }
  }

  /**
   * Constructor to create a custom attribute
   * @param name name of attribute
   * @param type attribute type code
   * @param value the value of the attribute must match the type
   */
  public a_2(String name, int type, float value) {
    this.name = name;
    this.type = type;
    this.floatValue = value;
  }

  /**
   * Constructor to create a custom attribute
   * @param name name of attribute
   * @param type attribute type code
   * @param value the value of the attribute must match the type
   */
  public a_2(String name, int type, boolean value) {
    this.name = name;
    this.type = type;
    this.booleanValue = value;
  }

  /**
   * Constructor to create a custom attribute
   * @param name name of attribute
   * @param type attribute type code
   */
  public a_2(String name, int type) {
    this.name = name;
    this.type = type;
  }

  /**
   * Constructor to create a custom attribute
   * @param name name of attribute
   * @param type attribute type code
   * @param value the value of the attribute must match the type
   */
  public a_2(String name, int type, Object value) {
    this.name = name;
    this.type = type;
    this.setValue(value);
  }

  /**
   * Takes only name and type from source; its values are not copied, so unset slots keep their
   * sentinels.
   */
  public a_2(a_2 source, Object value) {
    name = source.name;
    type = source.type;
    this.setValue(value);
  }

  /**
   * Formats a value as "#" followed by its last eight hex digits.
   */
  public static String formatColor(int value) {
    // Negative ints already give eight hex digits, e.g. -1 gives "#ffffffff"; shorter ones are
    // zero-padded, e.g. 255 gives "#000000ff".
    String hexString = Integer.toHexString(value);
    String zeros = "00000000" + hexString;
    String s = "#" + zeros.substring(zeros.length() - 8);
    return s;
  }

  /**
   * Returns a copy of this attribute.
   */
  public a_2 copy() {
    return new a_2(this);
  }

  /**
   * fetch the name  of the attribute
   */
  public String getName() {
    return name;
  }

  /**
   * Changes the value of the attribute it must match the type
   */
  public void setValue(Object value) {
    // The value's class must fit the type or the cast throws ClassCastException. A null value
    // throws NullPointerException for every handled code except 903. Unknown codes leave the
    // attribute unchanged.
    switch (type) {
      case 900:
      case 906:
        intValue = ((Integer) value).intValue();
        break;
      case 901:
        floatValue = ((Float)value).floatValue();
        break;
      case 902:
        intValue = ((Integer) value).intValue();
        break;
      case 903:
        stringValue = ((String)value);
        break;
      case 904:
        booleanValue = (Boolean) value;
        break;
      case 905:
        floatValue = ((Float)value).floatValue();
        break;
    }
  }

  public String toString() {
    String v = name + ":";
    // Codes without a case here print as the name followed by "????".
    switch (type) {
      case 900:
        v += intValue;
        break;
      case 901:
        v += floatValue;
        break;
      case 902:
        v += formatColor(intValue);
        break;
      case 903:
        v += stringValue;
        break;
      case 904:
        v += booleanValue;
        break;
      case 905:
        v += floatValue;
        break;
      default:
        v += "????";
    }
    return v;
  }
}
