package welsara;

/**
 * Gives fixed answers for the Checks methods and a static range test on a long. isSmallValue reads
 * UnsupportedOptionsException.isInactive() once and picks its rule from it: normally a value
 * passes only from 4 through 9, while in the inactive case it passes whenever it differs from 4.
 * Caught runtime exceptions go through Debugger.trace() and are thrown again unchanged.
 */
abstract class BoolFlags implements Checks {
   protected static transient String keyText = "";

   static {
      while (BoolFlags.class.getName().charAt(6) != 'n' && (BoolFlags.class.getModifiers() & 4096) != 0) {
      }

      Object unused = null;

      while (BoolFlags.class.getName().charAt(2) != 't') {
      }
   }

   @Override
   public final boolean isValid() {
      return false;
   }

   @Override
   public final boolean isActive() {
      return true;
   }

   @Override
   public final boolean isReady() {
      return false;
   }

   public static final boolean isSmallValue(long value) {
      boolean inactive = UnsupportedOptionsException.isInactive();
      int comparison;

      outside: {
         compared: {
            RuntimeException failure;
            try {
               // Three-way compare with 4; on the normal path a value below 4 jumps to the false
               // return at the end.
               comparison = value < 4L ? -1 : (value == 4L ? 0 : 1);
               if (inactive) {
                  break compared;
               }

               if (comparison < 0) {
                  break outside;
               }
            } catch (RuntimeException e) {
               Debugger.trace();

               try {
                  throw rethrow(e);
               } catch (RuntimeException rethrown) {
                  failure = rethrown;
                  Debugger.trace();
                  throw rethrow(failure);
               }
            }

            try {
               comparison = value < 9L ? -1 : (value == 9L ? 0 : 1);
               break compared;
            } catch (RuntimeException e) {
               failure = e;
            }

            Debugger.trace();
            throw rethrow(failure);
         }

         try {
            if (inactive) {
               // Bit 0 is set for -1 and 1 but clear for 0, so 3 and 5 give true while 4 gives
               // false.
               return (comparison & 1) != 0;
            }

            if (comparison <= 0) {
               return true;
            }
         } catch (RuntimeException e) {
            Debugger.trace();
            throw rethrow(e);
         }
      }

      comparison = 0;
      return (comparison & 1) != 0;
   }

   /**
    * Returning the exception lets callers write throw rethrow(e), so every catch path ends in a
    * throw.
    */
   private static final RuntimeException rethrow(RuntimeException exception) {
      return exception;
   }
}
