package welsara;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

// LZMA2 decoding stream. It holds the dictionary window that LzmaDecoder and hD decode into.
final class Lzma2InputStream extends InputStream {
   private transient DataInputStream source;
   private final transient byte[] window;
   private transient int pos;
   // bytes of the window that hold data
   private transient int full;
   private transient int limit;
   private transient int pendingLength;
   private transient int pendingDistance;
   private final transient hU rc = new hU(65536);
   private transient LzmaDecoder lzma;
   // uncompressed bytes left in the current chunk
   private transient int remaining;
   private transient boolean compressed;
   private transient boolean needDictReset = true;
   private transient boolean ended;
   private final transient byte[] oneByte = new byte[1];

   /**
    * The whole window of dictSize bytes is allocated here, before any data is read.
    */
   Lzma2InputStream(InputStream source, int dictSize) {
      if (source == null) throw new NullPointerException();
      this.source = new DataInputStream(source);
      this.window = new byte[dictSize];
   }

   // KiB: the dictionary, the 64 KiB chunk buffer and about 32 KiB of probabilities
   static int getMemoryUsage(int dictSize) {
      // A 1 MiB dictionary gives 1024 + 96 = 1120; the dictionary rounds up to whole KiB.
      return (dictSize + 1023 >>> 10) + 96;
   }

   @Override
   public final int read() throws IOException {
      // Masking to 0..255 keeps byte 0xFF apart from the end-of-stream -1.
      return this.read(this.oneByte, 0, 1) == -1 ? -1 : this.oneByte[0] & 255;
   }

   @Override
   public final int read(byte[] b, int off, int len) throws IOException {
      // A zero-length read returns 0 even at the end or after close.
      if (len == 0) return 0;
      // close sets source to null, so a read after close fails.
      if (this.source == null) throw new IOException();
      int total = 0;
      while (len > 0 && !this.ended) {
         if (this.remaining == 0) {
            // This may only set ended, which stops the loop.
            this.nextChunk();
            continue;
         }

         int from = this.pos;
         // Stops at the caller's length, the chunk's end or the window's end, whichever comes
         // first; wrapping happens below.
         this.limit = from + Math.min(Math.min(len, this.remaining), this.window.length - from);
         if (this.compressed) {
            // Decodes into the window up to limit and may leave a match pending for the next call.
            this.lzma.decode();
         } else {
            this.source.readFully(this.window, from, this.limit - from);
            this.pos = this.limit;
            this.full = Math.max(this.full, this.pos);
         }

         int count = this.pos - from;
         System.arraycopy(this.window, from, b, off, count);
         // Wraps once the window is full; the earlier bytes stay for later back references.
         if (this.pos == this.window.length) this.pos = 0;
         off += count;
         len -= count;
         total += count;
         this.remaining -= count;
         // a compressed chunk ends with its input used up and no match left over
         if (this.remaining == 0 && this.compressed && (!this.rc.isFinished() || this.pendingLength != 0)) {
            throw new CorruptDataException();
         }
      }

      // -1 only when nothing was read because the data had already ended.
      return total == 0 ? -1 : total;
   }

   @Override
   public final void close() throws IOException {
      if (this.source != null) {
         try {
            this.source.close();
         } finally {
            // Cleared in finally, so even a failing close leaves the stream closed and a second
            // close does nothing.
            this.source = null;
         }
      }
   }

   // Control byte 0 ends the data, 1 and 2 start a stored chunk (1 with a dictionary reset); from 0x80 the chunk is
   // LZMA: bits 5-6 ask for nothing, a state reset, new properties or also a dictionary reset, bits 0-4 are the top
   // of the uncompressed size.
   private void nextChunk() throws IOException {
      int control = this.source.readUnsignedByte();
      if (control == 0) {
         this.ended = true;
         return;
      }

      // Control 1 or 0xE0 and above resets the dictionary; the first chunk must be one of these.
      if (control == 1 || control >= 0xE0) {
         this.pos = 0;
         this.full = 0;
         this.needDictReset = false;
      } else if (this.needDictReset || control > 2 && control < 0x80) {
         throw new CorruptDataException();
      }

      this.compressed = control >= 0x80;
      if (!this.compressed) {
         // Sizes are stored minus one: 0 means 1 byte, 0xFFFF means 65536.
         this.remaining = this.source.readUnsignedShort() + 1;
         return;
      }

      // A 21-bit size minus one: control 0x81 with 0xFFFF gives 0x1FFFF + 1 = 131072.
      this.remaining = ((control & 0x1F) << 16) + this.source.readUnsignedShort() + 1;
      int packed = this.source.readUnsignedShort() + 1;
      if (control >= 0xC0) {
         int props = this.source.readUnsignedByte();
         // props = (pb * 5 + lp) * 9 + lc, so 93 gives lc 3, lp 0, pb 2.
         int lc = props % 9;
         int lp = props / 9 % 5;
         int pb = props / 45;
         if (pb > 4 || lc + lp > 4) throw new CorruptDataException();
         this.lzma = new LzmaDecoder(this, this.rc, lc, lp, pb);
      } else if (this.lzma == null) {
         throw new CorruptDataException();
      }

      // 0xA0 and above reset the decoder state; new properties from 0xC0 are reset too.
      if (control >= 0xA0) this.lzma.reset();
      this.rc.readChunk(this.source, packed);
   }

   final int getPos() {
      return this.pos;
   }

   final boolean hasSpace() {
      return this.pos < this.limit;
   }

   // the byte distance + 1 back from the position, 0 before the start
   final int getByte(int distance) {
      // Distances past the filled part read as 0, which covers the start of the data.
      if (distance >= this.full) return 0;
      int index = this.pos - distance - 1;
      // A negative index wraps round to the end of the window.
      return this.window[index < 0 ? index + this.window.length : index] & 255;
   }

   final void putByte(byte value) {
      this.window[this.pos++] = value;
      if (this.full < this.pos) this.full = this.pos;
   }

   // Copies length bytes from distance + 1 back; what passes the limit is kept for repeatPending.
   final void repeat(int distance, int length) throws CorruptDataException {
      // A distance into bytes not yet written is corrupt data.
      if (distance < 0 || distance >= this.full) throw new CorruptDataException();
      int count = Math.min(this.limit - this.pos, length);
      this.pendingLength = length - count;
      this.pendingDistance = distance;
      int from = this.pos - distance - 1;
      if (from < 0) from += this.window.length;
      // Byte by byte, so a distance shorter than the length repeats bytes just copied; distance 0
      // copies one byte length times.
      while (count-- > 0) {
         this.window[this.pos++] = this.window[from++];
         if (from == this.window.length) from = 0;
      }

      if (this.full < this.pos) this.full = this.pos;
   }

   final void repeatPending() throws CorruptDataException {
      if (this.pendingLength > 0) this.repeat(this.pendingDistance, this.pendingLength);
   }
}
