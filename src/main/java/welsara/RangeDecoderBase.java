package welsara;

// Binary range decoding: a probability is out of 2048 and moves 1/32 of the way towards each decoded bit.
abstract class RangeDecoderBase extends hQ {
   protected transient int range;
   protected transient int code;

   public abstract void normalize() throws CorruptDataException;

   final int decodeBit(short[] probs, int index) throws CorruptDataException {
      int prob = probs[index];
      // Example: range 0x800000 and prob 1024 give bound 0x400000, an even split.
      int bound = (this.range >>> 11) * prob;
      int bit;
      // Unsigned compare, because code and range use all 32 bits.
      if (Integer.compareUnsigned(this.code, bound) < 0) {
         this.range = bound;
         // Example: prob 1024 becomes 1056 after a 0 and 992 after a 1.
         probs[index] = (short) (prob + (2048 - prob >>> 5));
         bit = 0;
      } else {
         this.range -= bound;
         this.code -= bound;
         probs[index] = (short) (prob - (prob >>> 5));
         bit = 1;
      }

      this.normalize();
      return bit;
   }

   // A tree of probs.length leaves (a power of two), highest bit first; slot 0 is unused.
   final int decodeTree(short[] probs) throws CorruptDataException {
      int symbol = 1;
      do {
         symbol = symbol << 1 | this.decodeBit(probs, symbol);
      } while (symbol < probs.length);

      // Example: with 8 leaves, three bits are read, symbol ends in 8 to 15, and the result is 0
      // to 7.
      return symbol - probs.length;
   }

   // The same tree read lowest bit first.
   final int decodeReverseTree(short[] probs) throws CorruptDataException {
      int symbol = 1;
      int result = 0;
      for (int shift = 0; symbol < probs.length; shift++) {
         int bit = this.decodeBit(probs, symbol);
         symbol = symbol << 1 | bit;
         result |= bit << shift;
      }

      return result;
   }

   // Bits of even chance, highest first.
   final int decodeDirect(int count) throws CorruptDataException {
      int result = 0;
      do {
         this.range >>>= 1;
         int bit = Integer.compareUnsigned(this.code, this.range) >= 0 ? 1 : 0;
         // Subtracts range only when the bit is 1, since -1 masks all bits and -0 masks none.
         this.code -= this.range & -bit;
         result = result << 1 | bit;
         this.normalize();
      } while (--count > 0);

      return result;
   }
}
