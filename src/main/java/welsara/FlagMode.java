package welsara;

// Texts of the duration command and the date pattern; all are hidden strings.
final class FlagMode {
   protected static final transient String usageMessage = "";
   protected static final transient String resultMessage = "";
   protected static final transient String DATE_FORMAT = "";

   /**
    * Private, so no instance exists and only the static texts are used.
    */
   private FlagMode() {
   }
}
