package welsara;

// Delta decoding: each byte is stored as its difference to the byte keyLength positions before it.
final class DeltaDecoder extends Rc4State {
   private static transient int[] current;

   DeltaDecoder(int distance) {
      super(distance);
   }

   public static final int[] current() {
      return current;
   }

   final void update(byte[] buf, int off, int len) {
      for (int i = off, end = off + len; i < end; i++) {
         buf[i] += this.state[this.keyLength + this.index & 255];
         this.state[this.index-- & 255] = buf[i];
      }
   }
}
