package welsara;

// Delta decoding: each byte is stored as its difference to the byte distance positions before it.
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
         // Since pos counts down, distance + pos is the slot written distance bytes ago; & 255
         // keeps it inside a 256-slot ring.
         buf[i] += this.history[this.distance + this.pos & 255];
         this.history[this.pos-- & 255] = buf[i];
      }
   }
}
