package welsara;

/**
 * A server met through cross-server sync: its name and details.
 */
final class Handler2 {
   private final transient String name;
   private final transient String details;

   Handler2(String name, String details) {
      this.name = name;
      this.details = details;
   }

   public final String name() {
      return this.name;
   }

   public final String details() {
      return this.details;
   }
}
