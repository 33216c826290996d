package welsara;

/**
 * Holds a 256-byte history buffer, a position starting at 0 and a distance fixed in the
 * constructor. The accepted distance range depends on whether DeltaDecoder.current() returns null:
 * with no table the distance must lie from 1 through 256, otherwise it must be at most 1, and that
 * second case also increments the DecompressionException mode counter. Out-of-range values raise
 * an IllegalArgumentException with no message, logged through Debugger.trace() first.
 */
abstract class Rc4State {
   protected final transient int distance;
   protected final transient byte[] history;
   protected transient int pos;

   static {
      // 4096 is the synthetic modifier bit, which a class declared in source does not carry, so
      // this condition is false and the loop falls through.
      while (Rc4State.class.getName().charAt(1) != 'i' && (Rc4State.class.getModifiers() & 4096) != 0) {
      }

      Object unused = null;

      while (Rc4State.class.getName().length() << 10 != 11264 && (Rc4State.class.getModifiers() & 4096) != 0 && (Rc4State.class.getModifiers() & 1) == 0) {
      }

   }

   Rc4State(int distance) {
      int[] tables = DeltaDecoder.current();
      IllegalArgumentException failure;

      invalid: {
         int value;
         int bound;

         bounded: {
            IllegalArgumentException caught;
            try {
               this.history = new byte[256];
               this.pos = 0;
               value = distance;
               bound = 1;
               if (tables != null) {
                  break bounded;
               }

               if (value < bound) {
                  break invalid;
               }
            } catch (IllegalArgumentException e) {
               Debugger.trace();

               try {
                  throw rethrow(e);
               } catch (IllegalArgumentException rethrown) {
                  caught = rethrown;
                  Debugger.trace();
                  throw rethrow(caught);
               }
            }

            try {
               value = distance;
               bound = 256;
               break bounded;
            } catch (IllegalArgumentException e) {
               caught = e;
            }

            Debugger.trace();
            throw rethrow(caught);
         }

         try {
            // Upper check: with bound 256 a distance of 257 fails, and with bound 1 (table
            // present) any distance above 1 fails.
            if (value > bound) {
               break invalid;
            }
         } catch (IllegalArgumentException e) {
            failure = e;
            Debugger.trace();
            throw rethrow(failure);
         }

         this.distance = distance;
         if (tables != null) {
            int count = DecompressionException.getMode();
            count++;
            DecompressionException.setMode(count);
         }

         return;
      }

      try {
         throw new IllegalArgumentException();
      } catch (IllegalArgumentException e) {
         failure = e;
      }

      Debugger.trace();
      throw rethrow(failure);
   }

   private static final IllegalArgumentException rethrow(IllegalArgumentException exception) {
      return exception;
   }
}
