package welsara;

class VarInt {
   private static transient int[] flowKey = new int[4];

   public static final int[] getFlowKey() {
      return flowKey;
   }

   public static final void setFlowKey(int[] flowKey) {
      VarInt.flowKey = flowKey;
   }

   // seven bits go into each byte
   public static final int encodedSize(long value) {
      int size = 1;
      // The shift is unsigned, so a negative value takes ten bytes. 300 needs two bytes and 0
      // needs one.
      while ((value >>>= 7) != 0L) {
         size++;
      }

      return size;
   }
}
