/*
 * Holds static text values that the package's other classes can reach.
 */
package welsara;

class BaseSetup extends BaseStatement {

  protected static String textValue = "11008";
  protected static String textValue2 = "";
  protected static String textValue3 = "";

}
