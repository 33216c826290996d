package welsara;

final class H implements ByteSource {
   private static final transient int[] table;
   private final transient boolean inverted;
   private transient int offset;
   protected static transient String key = "38482";
   protected static transient String key2 = "";

   static {
      while (H.class.getSimpleName().charAt(0) != 72) {
      }

      table = new int[]{};
      Object marker = null;

      while (H.class.getName().length() << 1 != 20) {
      }
   }

   public H(boolean inverted, int offset) {
      this.inverted = inverted;
      this.offset = offset;
   }

   @Override
   public final int read(byte[] buf, int off, int len) {
      int end = off + len - 16;
      String s = FlowState.get();
      int pos = off;
      String state = s;

      while (pos <= end) {
         int v = buf[pos] & 31;
         int f = table[v];
         if (state != null) {
            return 5;
         }

         // each 16-byte block holds three 41-bit slots after a 5-bit header
         for (int slot = 0, bitPos = 5; slot < 3; ++slot, bitPos += 41) {
            if ((f >>> slot & 1) == 0) {
               continue;
            }

            int bytePos = bitPos >>> 3;
            int bitRes = bitPos & 7;
            long l = 0L;

            for (int i = 0; i < 6; ++i) {
               l |= ((long) buf[pos + bytePos + i] & 255L) << 8 * i;
            }

            long norm = l >>> bitRes;
            // slots with opcode 5 and a zero type field get their 21-bit immediate shifted by the stream position
            if ((norm >>> 37 & 15L) == 5L && (norm >>> 9 & 7L) == 0L) {
               int i = (int) (norm >>> 13 & 1048575L) | ((int) (norm >>> 36) & 1) << 20;
               i <<= 4;
               i = (this.inverted ? i + (this.offset + pos - off) : i - (this.offset + pos - off));
               i >>>= 4;
               l = l & ((long) 1 << bitRes) - 1L | (norm & ~0x11ffffe000L | ((long) i & 1048575L) << 13
                     | ((long) i & 1048576L) << 16) << bitRes;

               try {
                  for (int j = 0; j < 6; ++j) {
                     buf[pos + bytePos + j] = (byte) (int) (l >>> 8 * j);
                  }
               } catch (RuntimeException e) {
                  ErrorHook.onError();
                  throw passThrough(e);
               }
            }
         }

         pos += 16;
      }

      int done = pos - off;
      this.offset += done;
      return done;
   }

   private static final RuntimeException passThrough(RuntimeException e) {
      return e;
   }
}
