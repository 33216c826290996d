/*
 * Rewrites a buffer in place, one 4-byte word at a time, adding or subtracting a matching word's
 * stream position. offset carries that position across calls.
 */
package welsara;

final class ByteTransformer implements BranchConverter {
   private final transient boolean encoding;
   private transient int offset;

   public ByteTransformer(boolean encoding, int offset) {
      this.encoding = encoding;
      this.offset = offset;
   }

   // Converts the 22-bit displacement of matching 4-byte words between relative and absolute form.
   @Override
   public final int convert(byte[] buffer, int start, int length) {
      // Only whole words are handled: with length 10, the words at start and start+4 are converted
      // and 8 is returned, leaving 2 bytes; a length under 4 returns 0.
      int end = start + length - 4;
      int position;

      for(position = start; position <= end; position += 4) {
         if (buffer[position] == 64 && (buffer[position + 1] & 192) == 0
               || buffer[position] == 127 && (buffer[position + 1] & 192) == 192) {
            int source = (buffer[position] & 255) << 24 | (buffer[position + 1] & 255) << 16 | (buffer[position + 2] & 255) << 8 | buffer[position + 3] & 255;
            source <<= 2;
            int target;
            if (this.encoding) {
               // Example: the word 40 00 00 01 at stream position 8 gives source 4 and target 12,
               // and is written back as 40 00 00 03; decoding reverses this.
               target = source + (this.offset + position - start);
            } else {
               target = source - (this.offset + position - start);
            }

            target >>>= 2;
            // Copies bit 22 into bits 22 to 29, sets bit 30 and clears bit 31, so the word again
            // starts with 0x40 or 0x7F and still matches.
            target = (0 - (target >>> 22 & 1)) << 22 & 1073741823 | target & 4194303 | 1073741824;
            buffer[position] = (byte)(target >>> 24);
            buffer[position + 1] = (byte)(target >>> 16);
            buffer[position + 2] = (byte)(target >>> 8);
            buffer[position + 3] = (byte)target;
         }
      }

      int processed = position - start;
      this.offset += processed;
      return processed;
   }
}
