package welsara;

// Tells a muted player who tried to chat about the mute.
final class PunishmentNotice implements Runnable {
   protected final transient DatabaseSetup setup;
   protected final transient Punishment mute;
   protected final transient Sender sender;
   protected final transient String message;

   PunishmentNotice(DatabaseSetup setup, Punishment mute, Sender sender, String message) {
      this.setup = setup;
      this.mute = mute;
      this.sender = sender;
      this.message = message;
   }

   @Override
   public final void run() {
      StorageSession session = this.setup.storage.openSession();

      try {
         // The time comes from the session, so expiry is judged by the store's clock.
         BaseCommand.send(this.sender, this.setup.formatNotice(this.mute, this.sender, session.currentTime(), session));
      } finally {
         // The session is closed even when formatting or sending throws.
         session.close();
      }
   }
}
