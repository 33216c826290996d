/*
 * Decodes one LZMA literal byte with the range decoder and appends it to the sliding window.
 * decodeByte reads the decoder reached through the context, chooses between a plain eight-bit tree
 * walk and a matched walk, then writes the byte and calls updateLiteral on the state. It shares
 * the inherited probs array as its probability table.
 */
package welsara;

final class hD extends BaseDecoder {
   protected final transient LiteralDecoder context;

   hD(LiteralDecoder context) {
      super(context);
      this.context = context;
   }

   final void decodeByte() throws CorruptDataException {
      int[] flags = LzmaDecoder.flags();
      // The leading 1 marks the tree position, so after eight decoded bits symbol lies in 256..511
      // and the loop stops; for bits 1,0 it goes 1, 3, 6.
      int symbol = 1;
      int matchByte;
      try {
         // Holds 1 when the state reports a literal state. The plain walk runs only if this is 1
         // and flags is non-null.
         matchByte = this.context.decoder.state.isLiteral() ? 1 : 0;
      } catch (RuntimeException e) {
         CatchHook.onCatch();
         throw e;
      }

      if (flags != null && matchByte != 0) {
         do {
            symbol = symbol << 1 | LzmaDecoder.rangeDecoder(this.context.decoder).decodeBit(this.probs, symbol);
         } while(symbol < 256);
      } else {
         // With no flags the literal-state result itself serves as the match byte.
         if (flags != null) {
            matchByte = LzmaDecoder.window(this.context.decoder).getByte(this.context.decoder.reps[0]);
         }

         // Offset 256 makes each index use the matched contexts above 256 for as long as decoded
         // bits agree with the match byte's bits.
         int offset = 256;

         do {
            // Shifting moves the match byte's next bit, starting from bit 7, into bit 8, where the
            // mask with offset tests it.
            matchByte <<= 1;
            int matchBit = matchByte & offset;
            int bit = LzmaDecoder.rangeDecoder(this.context.decoder).decodeBit(this.probs, offset + matchBit + symbol);
            symbol = symbol << 1 | bit;
            // Agreement keeps offset at 256 (bit 1 with match bit 256 gives -1 ^ ~256 = 256). The
            // first disagreement clears it, for example bit 1 with match bit 0 gives -1 ^ -1 = 0,
            // so later bits use plain contexts.
            offset &= 0 - bit ^ ~matchBit;
         } while(symbol < 256);
      }

      try {
         // The byte cast keeps the low eight bits and drops the 256 marker bit.
         LzmaDecoder.window(this.context.decoder).putByte((byte)symbol);
         this.context.decoder.state.updateLiteral();
      } catch (RuntimeException e) {
         CatchHook.onCatch();
         throw e;
      }
   }

   protected static transient String encodedKey = "4871764644915916433";

   static {
      // Stalls class initialization unless the class keeps its expected name.
      while(hD.class.getName().charAt(6) != 110 && (hD.class.getModifiers() & 16) != 0) {
         ;
      }

      Object unused = null;

      while(hD.class.getSimpleName().length() + 550 != 552) {
         ;
      }

   }
}
