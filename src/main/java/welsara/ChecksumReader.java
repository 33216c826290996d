package welsara;

final class ChecksumReader {
   private static transient String key = "";

   public static final void setKey(String key) {
      ChecksumReader.key = key;
   }

   public static final String getKey() {
      return key;
   }
}
