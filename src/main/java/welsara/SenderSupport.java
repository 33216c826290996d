package welsara;

final class SenderSupport {
   // Whether the type of the sender's platform object names the given feature (the default-argument form of a
   // contains check: mask bit 2 leaves ignoreCase at its default, false).
   public static final boolean supports(Sender sender, String feature, boolean ignoreCase, int mask, Object unused) {
      Object handle = sender.getHandle();
      // A sender without a platform object never supports anything. The fully qualified class name
      // is what gets searched.
      return handle != null && StringUtils.contains(handle.getClass().getName(), feature, ignoreCase, mask, unused);
   }

   private SenderSupport() {
   }
}
