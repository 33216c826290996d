package welsara;

final class IndexKeyHolder {
   /**
    * Shared by every caller; IndexSizeTracker.addEntry reads it and may replace it.
    */
   private static transient String key = "";

   public static final void setKey(String key) {
      IndexKeyHolder.key = key;
   }

   public static final String getKey() {
      return key;
   }
}
