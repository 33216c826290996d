package welsara;

// Drops the cached mutes of a player (by uuid or address) on this server.
final class RemovalNotice implements Runnable {
   protected final transient DatabaseSetup setup;
   protected final transient String uuid;
   protected final transient String address;

   RemovalNotice(DatabaseSetup setup, String uuid, String address) {
      this.setup = setup;
      this.uuid = uuid;
      this.address = address;
   }

   @Override
   public final void run() {
      // Both keys are passed on as given, so the setup decides which one matches the cached mutes.
      this.setup.uncache(this.uuid, this.address);
   }
}
