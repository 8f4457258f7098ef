package org.daltenia.util.valuemgmt;

import java.util.ArrayList;
import java.util.List;

/**
 * conversion of request and binding values: CSV, emptiness, numbers
 */
public class ValueManager {

  /**
   * Joins the values with commas. A value holding a comma, a quote or a line break is wrapped in
   * quotes, with its quotes doubled.
   */
  public static String encodeCSV(List<String> values) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < values.size(); i++) {
      String value = values.get(i);
      if (i > 0) {
        result.append(',');
      }
      // (?s) lets .* span line breaks. Without it, "a\nb\nc" would not match in full and would go
      // unquoted.
      if (value.matches("(?s).*[,\"\r\n].*")) {
        // For example, a"1 becomes "a""1".
        result.append('"').append(value.replace("\"", "\"\"")).append('"');
      } else {
        result.append(value);
      }
    }
    return result.toString();
  }

  /**
   * Splits what encodeCSV joined. Null or "" gives no values.
   */
  public static String[] decodeCSV(String csv) {
    List<String> values = new ArrayList<String>();
    if (isNotEmpty(csv)) {
      StringBuilder value = new StringBuilder();
      boolean quoted = false;
      for (int i = 0; i < csv.length(); i++) {
        char c = csv.charAt(i);
        // A doubled quote inside quotes stands for one literal quote; i++ skips the second.
        if (quoted && c == '"' && i + 1 < csv.length() && csv.charAt(i + 1) == '"') {
          value.append(c);
          i++;
        } else if (c == '"') {
          // Quote marks only switch state and are dropped, wherever they appear in a value.
          quoted = !quoted;
        } else if (c == ',' && !quoted) {
          values.add(value.toString());
          value.setLength(0);
        } else {
          value.append(c);
        }
      }
      // The last value has no comma after it. For example, "a," gives two values, the second
      // empty.
      values.add(value.toString());
    }
    return values.toArray(new String[0]);
  }

  public static boolean isNotEmpty(String value) {
    return value != null && value.length() > 0;
  }

  /**
   * value as an int, or defaultValue where value can't be decoded
   */
  public static int decodeInt(String value, int defaultValue) {
    try {
      // A null value also throws NumberFormatException, so it gives defaultValue too.
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

}
