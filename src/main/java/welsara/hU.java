/*
 * Range decoder that holds a whole compressed chunk in memory. readChunk checks the leading byte,
 * loads the initial code and places the remaining bytes at the end of the buffer. normalize then
 * pulls bytes forward from position, and isFinished checks that the buffer is used up. When hQ has
 * a tag set, each of the three methods takes a different path.
 */
package welsara;

import java.io.DataInputStream;
import java.io.IOException;

final class hU extends RangeDecoderBase {
   private final transient byte[] buffer;
   private transient int position;

   public hU(int chunkSize) {
      // Five bytes of each chunk are header, a zero byte and the four-byte initial code, so the
      // buffer only needs room for the rest. Setting position to the length marks it empty.
      this.buffer = new byte[chunkSize - 5];
      this.position = this.buffer.length;
   }

   public final void readChunk(DataInputStream stream, int chunkSize) throws IOException {
      String tag = hQ.getTag();
      // With a tag set, the chunk size itself stands in for the leading byte.
      int first = chunkSize;
      if (tag == null) {
         if (chunkSize < 5) {
            throw new CorruptDataException();
         }

         try {
            first = stream.readUnsignedByte();
         } catch (ArrayIndexOutOfBoundsException e) {
            CatchHook.onCatch();
            throw e;
         }
      }

      if (first != 0) {
         throw new CorruptDataException();
      }

      this.code = stream.readInt();
      // -1 is 0xFFFFFFFF, the full initial range.
      this.range = -1;
      chunkSize -= 5;
      // The data is right-aligned so that the end of the chunk is always buffer.length. For
      // example, with a buffer of 100 and chunkSize 30, 25 bytes fill indices 75..99.
      this.position = this.buffer.length - chunkSize;
      stream.readFully(this.buffer, this.position, chunkSize);
   }

   public final boolean isFinished() {
      String tag = hQ.getTag();
      if (tag != null) {
         return (this.position & 1) != 0;
      }

      // A clean end means every byte was consumed and the code has returned to zero.
      return this.position == this.buffer.length && this.code == 0;
   }

   @Override
   public final void normalize() throws CorruptDataException {
      String tag = hQ.getTag();
      if (tag == null) {
         // A byte is shifted in only when the top byte of range is zero, that is, when range is
         // below 2^24 as an unsigned value.
         if ((this.range & -16777216) != 0) {
            return;
         }

         try {
            this.code = this.code << 8 | this.buffer[this.position++] & 255;
         } catch (ArrayIndexOutOfBoundsException e) {
            // Reading past the buffer means the chunk ended early, so this is reported as corrupt
            // data.
            throw new CorruptDataException();
         }
      }

      this.range <<= 8;
   }

   static {
      // Stalls class initialization unless the class keeps its expected name.
      while(hU.class.getName().length() + 609 != 620) {
         ;
      }

      Object unused = null;

      while(!hU.class.getName().startsWith("lit")) {
         ;
      }

   }

   protected static transient String encodedKey = "113123";
}
