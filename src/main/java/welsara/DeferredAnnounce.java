package welsara;

// DatabaseSetup.announce, run a moment after a player joined.
final class DeferredAnnounce implements Runnable {
   protected final transient DatabaseSetup setup;
   protected final transient String uuid;
   protected final transient String name;
   protected final transient String extra;

   DeferredAnnounce(DatabaseSetup setup, String uuid, String name, String extra) {
      this.setup = setup;
      this.uuid = uuid;
      this.name = name;
      this.extra = extra;
   }

   @Override
   public final void run() {
      // In announce's parameters, name and extra come before uuid, which is not the order of the
      // fields.
      this.setup.announce(this.name, this.extra, this.uuid, false);
   }
}
