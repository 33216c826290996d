package welsara;

// Sender helpers of the mute command, and hq's flow flag.
final class SenderHelpers {
   private static transient boolean flag;

   private SenderHelpers() {
   }

   public static final boolean getFlag() {
      return flag;
   }

   public static final void setFlag(boolean value) {
      flag = value;
   }

   // The id recorded as the issuer of a punishment: the sender's uuid.
   public static final String getIssuerUuid(Sender sender) {
      return sender.getUuid();
   }

   /**
    * Bit 2 of mask forces allowOp to false, so only the explicit permission counts. marker is
    * ignored.
    */
   public static final boolean hasPermission(Sender sender, String permission, boolean allowOp, int mask, Object marker) {
      if ((mask & 2) != 0) {
         allowOp = false;
      }

      // The permission is checked first; isOp is consulted only when allowOp is still true.
      return sender.hasPermission(permission) || allowOp && sender.isOp();
   }
}
