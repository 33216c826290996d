package welsara;

final class IntArrayHolder extends AbstractArrayHolder {
   private static transient int[] buffer;
   protected static transient String reserved = "2274";
   protected static transient String reserved2 = "6883";

   static {
      if (getBuffer() == null) {
         setBuffer(new int[1]);
      }
   }

   public static final void setBuffer(int... value) {
      buffer = value;
   }

   public static final int[] getBuffer() {
      return buffer;
   }
}
