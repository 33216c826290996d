package welsara;

final class ThreadLocalIntBuffer {

  protected static final ThreadLocal threadBuffer=new BufferThreadLocal();
  private static int[] buffer=new int[5];
  protected static String textValue = "89329";

  public static final void setBuffer(int... buffer) { ThreadLocalIntBuffer.buffer = buffer; }

  public static final int[] getBuffer() { return ThreadLocalIntBuffer.buffer; }
}
