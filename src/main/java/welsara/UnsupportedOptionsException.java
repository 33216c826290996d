package welsara;

// Thrown for filter options the decoder does not support; the two guards answer for the normal path.
final class UnsupportedOptionsException extends RuntimeException {
   /**
    * Starts true and nothing here changes it, so isActive returns true and isInactive false.
    */
   private static transient boolean active = true;

   UnsupportedOptionsException() {
   }

   UnsupportedOptionsException(String message) {
      super(message);
   }

   public static final boolean isActive() {
      return active;
   }

   public static final boolean isInactive() {
      return !active;
   }
}
