package welsara;

/**
 * A server met through cross-server sync: its name and details.
 */
final class SyncServer {
   private final transient String name;
   private final transient String details;

   /**
    * Both values are kept as given, with no null check.
    */
   SyncServer(String name, String details) {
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
