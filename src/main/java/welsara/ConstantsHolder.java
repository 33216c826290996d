package welsara;

/**
 * Holds only two static, non-final string fields and has no behavior.
 */
final class ConstantsHolder {
   protected static transient String code = "68244";
   protected static transient String emptyText = "";

   public ConstantsHolder() {
   }
}
