package welsara;

// CRC-64 check (reflected ECMA-182 polynomial); the eight result bytes are little-endian.
final class Crc64Digest extends Digest {
   private static final transient long[] table = new long[256];
   /**
    * The CRC starts with all bits set and is set back to this after each digest.
    */
   private transient long crc = -1L;

   static {
      for (int i = 0; i < 256; i++) {
         long value = i;
         for (int bit = 0; bit < 8; bit++) {
            value = (value & 1L) != 0L ? value >>> 1 ^ 0xC96C5795D7870F42L : value >>> 1;
         }

         table[i] = value;
      }
   }

   public Crc64Digest() {
      this.size = 8;
      this.name = "";
   }

   @Override
   public final void update(byte[] buf, int off, int len) {
      for (int end = off + len; off < end; off++) {
         // Processes one byte per step: the low byte of the CRC XOR the input picks the table
         // entry.
         this.crc = table[(buf[off] ^ (int) this.crc) & 255] ^ this.crc >>> 8;
      }
   }

   @Override
   public final byte[] digest() {
      // The final inversion undoes the all-ones start; the reset that follows lets the next
      // message start fresh.
      long value = ~this.crc;
      this.crc = -1L;
      byte[] result = new byte[8];
      for (int i = 0; i < 8; i++) {
         // Little-endian: byte 0 holds the lowest 8 bits.
         result[i] = (byte) (value >>> i * 8);
      }

      return result;
   }
}
