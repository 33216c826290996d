package welsara;

// The two colours of the status lines; hidden strings.
final class ChatStyle {
   protected static final transient String base = "";
   protected static final transient String highlight = "";

   private ChatStyle() {
   }
}
