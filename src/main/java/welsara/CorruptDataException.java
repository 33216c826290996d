package welsara;

public final class CorruptDataException extends DecompressionException {

  private static final long VERSION = 3L;
  /**
   * Built once when the class loads and passed as the message of every instance.
   */
  private static final String defaultKey;
  static {
    char[] chars = "".toCharArray();
    // Each character is XORed with 11 combined with one of seven masks, chosen by its position
    // modulo 7.
    for (int index = 0; index < chars.length; index++) {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 89;
          break;
        case 1:
          mask = 48;
          break;
        case 2:
          mask = 85;
          break;
        case 3:
          mask = 57;
          break;
        case 4:
          mask = 89;
          break;
        case 5:
          mask = 60;
          break;
        default:
          mask = 105;
          break;
      }
      chars[index] = (char) (chars[index] ^ (11 ^ mask));
    }
    // Interned, so all instances share a single String.
    defaultKey = new String(chars).intern();
  }
  protected static String textValue = "81920";
  protected static String textValue2 = "13060";
  protected static String textValue3 = "83571";

  public CorruptDataException() {
		super(defaultKey);
	}

}
