package welsara;

// Literal decoding: one hD per context, chosen by the top lc bits of the previous byte and the low lp bits of the position.
final class LiteralDecoder {
   final transient LzmaDecoder decoder;
   private final transient int lc;
   private final transient int lpMask;
   private final transient hD[] coders;

   LiteralDecoder(LzmaDecoder decoder, int lc, int lp) {
      this.decoder = decoder;
      this.lc = lc;
      this.lpMask = (1 << lp) - 1;
      // 1 << (lc + lp) coders; the stream allows lc + lp up to 4, so at most 16.
      this.coders = new hD[1 << lc + lp];
      for (int i = 0; i < this.coders.length; i++) {
         this.coders[i] = new hD(this);
      }
   }

   final void reset() {
      for (hD coder : this.coders) {
         hQ.fillProbabilities(coder.probs);
      }
   }

   final void decode() throws CorruptDataException {
      Lzma2InputStream window = LzmaDecoder.window(this.decoder);
      // With lc 3, lp 0 and previous byte 0xC5 the index is 0xC5 >> 5 = 6.
      this.coders[window.getByte(0) >> 8 - this.lc | (window.getPos() & this.lpMask) << this.lc].decodeByte();
   }
}
