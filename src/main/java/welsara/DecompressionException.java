package welsara;

import java.io.IOException;

public class DecompressionException extends IOException {

  private static final long VERSION = 3L;
  private static int mode;
  static { if(probe()!=0){setMode(64);} }
  
  public static final void setMode(int mode) {
    DecompressionException.mode = mode;
  }
  public static final int getMode() {
    return DecompressionException.mode;
  }
  public static final int probe() {
    return getMode()==0?12:0;
  }
  protected static String textValue = "";
  protected static String textValue2 = "";
  public DecompressionException() {
  }

  public DecompressionException(String message) {
    super(message);
  }
}
