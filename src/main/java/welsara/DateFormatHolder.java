package welsara;

final class DateFormatHolder {

  /**
   * Shared by all threads, while each thread gets its own format from the factory.
   */
  protected static final ThreadLocal DATE_FORMAT=new ThreadLocalDateFormat(DateFormatFactory.INSTANCE);
  private static int[] buffer=new int[5];
  protected static String textValue = "89329";

  /**
   * Stores the passed array itself, not a copy.
   */
  public static final void setBuffer(int... buffer) { DateFormatHolder.buffer = buffer; }

  public static final int[] getBuffer() { return DateFormatHolder.buffer; }
}
