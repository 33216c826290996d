package welsara;

/**
 * Rewrites branch targets inside 16-byte instruction bundles, adding the running stream position
 * when encoding and subtracting it when decoding, and returns the bytes processed; a trailing
 * block shorter than 16 bytes is left for a later call. Each bundle's low five bits select a slot
 * mask from the table, and each flagged slot's 41 bits are read little-endian from six bytes. A
 * slot with opcode 5 and a zero type field has its 21-bit target scaled by 16, shifted by offset +
 * (pos - off), scaled back and written. For example, with offset 0, a bundle 32 bytes in and
 * target 2, encoding gives (32 + 32) >>> 4 = 4. The offset then advances by the bytes done.
 */
final class H implements BranchConverter {
   private static final transient int[] table;
   private final transient boolean encoding;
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

   public H(boolean encoding, int offset) {
      this.encoding = encoding;
      this.offset = offset;
   }

   @Override
   public final int convert(byte[] buf, int off, int len) {
      int end = off + len - 16;
      String s = FlowState.get();
      int pos = off;
      String state = s;

      while (pos <= end) {
         int header = buf[pos] & 31;
         int slotMask = table[header];
         if (state != null) {
            return 5;
         }

         // each 16-byte block holds three 41-bit slots after a 5-bit header
         for (int slot = 0, bitPos = 5; slot < 3; ++slot, bitPos += 41) {
            if ((slotMask >>> slot & 1) == 0) {
               continue;
            }

            int bytePos = bitPos >>> 3;
            int bitRes = bitPos & 7;
            long bits = 0L;

            for (int i = 0; i < 6; ++i) {
               bits |= (buf[pos + bytePos + i] & 255L) << 8 * i;
            }

            long norm = bits >>> bitRes;
            // slots with opcode 5 and a zero type field get their 21-bit immediate shifted by the stream position
            if ((norm >>> 37 & 15L) == 5L && (norm >>> 9 & 7L) == 0L) {
               int target = (int) (norm >>> 13 & 1048575L) | ((int) (norm >>> 36) & 1) << 20;
               target <<= 4;
               target = (this.encoding ? target + (this.offset + pos - off) : target - (this.offset + pos - off));
               target >>>= 4;
               bits = bits & (1L << bitRes) - 1L | (norm & ~0x11ffffe000L | (target & 1048575L) << 13
                     | (target & 1048576L) << 16) << bitRes;

               try {
                  for (int j = 0; j < 6; ++j) {
                     buf[pos + bytePos + j] = (byte) (bits >>> 8 * j);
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
