/*
 * Holds a static default text value, set to empty on class load.
 */
package welsara;

final class Defaults3 {

  protected static String defaultValue;
  static { defaultValue = ""; }
  public Defaults3() {
  }
}
