/*
 * An unchecked exception built on ClassCastException, with or without a message. The class also
 * carries one static boolean flag shared by every instance.
 */
package welsara;

public final class ProxyException extends ClassCastException {
   private static transient boolean flag;
   protected static transient String reserved = "";
   protected static transient String reserved2 = "";
   protected static transient String reserved3 = "77283";

   static {
      if (getFlag()) {
         setFlag(true);
      }
   }

   public ProxyException() {
   }

   public ProxyException(String message) {
      super(message);
   }

   public static final void setFlag(boolean value) {
      flag = value;
   }

   public static final boolean getFlag() {
      return flag;
   }

   /**
    * Negates getFlag, so it is true by default because the static flag starts false.
    */
   public static final boolean isUnflagged() {
      return !getFlag();
   }
}
