package welsara;

import java.util.Arrays;

// LZMA decoding into the stream's window: literals, new matches and matches at one of the last four distances.
final class LzmaDecoder {
   private static final transient int[] flowFlags = new int[0];
   final transient LzmaState state = new LzmaState();
   // the last four distances, each one less than the real distance
   final transient int[] reps = new int[4];
   private final transient RangeDecoderBase rc;
   private final transient Lzma2InputStream window;
   private final transient LiteralDecoder literals;
   private final transient int pbMask;
   // indexed by state << 4 | position bits
   private final transient short[] isMatch = new short[192];
   /**
    * Same 12 x 16 layout as isMatch; pb at most 4 keeps the position bits below 16.
    */
   private final transient short[] isRep0Long = new short[192];
   /**
    * One probability per state, for the 12 states.
    */
   private final transient short[] isRep = new short[12];
   private final transient short[] isRep0 = new short[12];
   private final transient short[] isRep1 = new short[12];
   private final transient short[] isRep2 = new short[12];
   /**
    * The low 4 bits of distances from slot 14 on.
    */
   private final transient short[] align = new short[16];
   /**
    * One 6-bit slot tree per length group: 2, 3, 4, and 5 or more.
    */
   private final transient short[][] slots = new short[4][64];
   private final transient short[][] special = new short[10][];
   private final transient short[][] matchLengths = lengthCoder();
   private final transient short[][] repLengths = lengthCoder();

   LzmaDecoder(Lzma2InputStream window, RangeDecoderBase rc, int lc, int lp, int pb) {
      this.window = window;
      this.rc = rc;
      // pb 2 gives mask 3, so the low two position bits pick the position state.
      this.pbMask = (1 << pb) - 1;
      this.literals = new LiteralDecoder(this, lc, lp);
      // slots 4..13 carry their low (slot / 2 - 1) bits in a reverse tree of their own
      for (int slot = 4; slot < 14; slot++) {
         // Slot 4 gets 2 entries and slot 13 gets 32.
         this.special[slot - 4] = new short[1 << (slot >>> 1) - 1];
      }
   }

   public static final int[] flags() {
      return flowFlags;
   }

   public static final RangeDecoderBase rangeDecoder(LzmaDecoder decoder) {
      return decoder.rc;
   }

   public static final Lzma2InputStream window(LzmaDecoder decoder) {
      return decoder.window;
   }

   // a choice pair, a low and a middle 3-bit tree per position state, and one 8-bit tree
   private static short[][] lengthCoder() {
      // Index 0 is the choice pair, 1..16 the low trees, 17..32 the middle trees, 33 the high
      // tree.
      short[][] coder = new short[34][];
      coder[0] = new short[2];
      for (int i = 1; i < 33; i++) {
         coder[i] = new short[8];
      }

      coder[33] = new short[256];
      return coder;
   }

   final void reset() {
      this.state.reset();
      Arrays.fill(this.reps, 0);
      // Every probability array is reset, or the statistics of earlier chunks would carry over.
      short[][] single = {this.isMatch, this.isRep0Long, this.isRep, this.isRep0, this.isRep1, this.isRep2, this.align};
      for (short[][] group : new short[][][]{single, this.slots, this.special, this.matchLengths, this.repLengths}) {
         for (short[] probs : group) {
            hQ.fillProbabilities(probs);
         }
      }

      this.literals.reset();
   }

   // Decodes until the window's limit; a match cut off there is finished by the next call.
   final void decode() throws CorruptDataException {
      // A match cut off at the previous limit is finished before anything new is decoded.
      this.window.repeatPending();
      while (this.window.hasSpace()) {
         int posState = this.window.getPos() & this.pbMask;
         int current = this.state.getState();
         if (this.rc.decodeBit(this.isMatch, current << 4 | posState) == 0) {
            this.literals.decode();
         } else {
            int length = this.rc.decodeBit(this.isRep, current) == 0
               ? this.decodeMatch(posState)
               : this.decodeRep(current, posState);
            // New and repeated matches both leave their distance in reps[0]; a short rep copies
            // one byte from it.
            this.window.repeat(this.reps[0], length);
         }
      }
   }

   private int decodeMatch(int posState) throws CorruptDataException {
      this.state.updateMatch();
      // Shifts the history so the new distance can go in reps[0], dropping the oldest.
      System.arraycopy(this.reps, 0, this.reps, 1, 3);
      int length = this.decodeLength(this.matchLengths, posState);
      // Lengths 2, 3 and 4 each use their own slot tree; longer ones share the fourth.
      int distance = this.rc.decodeTree(this.slots[Math.min(length - 2, 3)]);
      // Slots 0..3 are the distance itself.
      if (distance >= 4) {
         int slot = distance;
         int bits = (slot >>> 1) - 1;
         // Slot 9 has 3 low bits and base 3 << 3 = 24, so it covers 24..31.
         distance = (2 | slot & 1) << bits;
         if (slot < 14) {
            distance |= this.rc.decodeReverseTree(this.special[slot - 4]);
         } else {
            // From slot 14 the middle bits come directly and the low 4 from align.
            distance |= this.rc.decodeDirect(bits - 4) << 4 | this.rc.decodeReverseTree(this.align);
         }
      }

      this.reps[0] = distance;
      return length;
   }

   private int decodeRep(int current, int posState) throws CorruptDataException {
      if (this.rc.decodeBit(this.isRep0, current) == 0) {
         // Short rep: one byte at reps[0], with no length decoded.
         if (this.rc.decodeBit(this.isRep0Long, current << 4 | posState) == 0) {
            this.state.updateShortRep();
            return 1;
         }
      } else {
         int distance;
         if (this.rc.decodeBit(this.isRep1, current) == 0) {
            distance = this.reps[1];
         } else {
            if (this.rc.decodeBit(this.isRep2, current) == 0) {
               distance = this.reps[2];
            } else {
               distance = this.reps[3];
               this.reps[3] = this.reps[2];
            }

            this.reps[2] = this.reps[1];
         }

         // The distance used moves to the front; those before it shift back one place.
         this.reps[1] = this.reps[0];
         this.reps[0] = distance;
      }

      this.state.updateLongRep();
      return this.decodeLength(this.repLengths, posState);
   }

   // lengths 2..9, 10..17 and 18..273
   private int decodeLength(short[][] coder, int posState) throws CorruptDataException {
      // Choice 0 with tree value 5 gives 7; choice 1 and then 0 gives 10 plus the tree value.
      if (this.rc.decodeBit(coder[0], 0) == 0) {
         return 2 + this.rc.decodeTree(coder[1 + posState]);
      }

      if (this.rc.decodeBit(coder[0], 1) == 0) {
         return 10 + this.rc.decodeTree(coder[17 + posState]);
      }

      // 18 + 255 = 273 is the longest length.
      return 18 + this.rc.decodeTree(coder[33]);
   }
}
