/*
 * Holds static text values that the package's other classes can reach.
 */
package welsara;

final class Constants4 {

  protected static String textValue = "369";
  protected static String textValue2 = "";

}
