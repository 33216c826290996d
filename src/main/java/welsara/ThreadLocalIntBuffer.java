package welsara;

final class ThreadLocalIntBuffer {

  protected static final ThreadLocal DATE_FORMAT=new ThreadLocalDateFormat(ReportSink.INSTANCE);
  private static int[] buffer=new int[5];
  protected static String textValue = "89329";

  public static final void setBuffer(int... buffer) { ThreadLocalIntBuffer.buffer = buffer; }

  public static final int[] getBuffer() { return ThreadLocalIntBuffer.buffer; }
}
