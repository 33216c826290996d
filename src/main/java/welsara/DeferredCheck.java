package welsara;

import java.util.UUID;

// Checks the cached mute of a player again a while after it changed: a mute that no longer applies is dropped.
final class DeferredCheck implements Runnable {
   protected final transient DatabaseSetup setup;
   protected final transient String uuid;
   protected final transient String address;

   DeferredCheck(DatabaseSetup setup, String uuid, String address) {
      this.setup = setup;
      this.uuid = uuid;
      this.address = address;
   }

   @Override
   public final void run() {
      // The uuid is stored as text and parsed only here, so a malformed value throws
      // IllegalArgumentException when the task runs.
      this.setup.getCached(UUID.fromString(this.uuid), this.address);
   }
}
