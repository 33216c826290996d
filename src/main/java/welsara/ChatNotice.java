package welsara;

// Forwards a staff notice about a player to the other servers through the sync store.
final class ChatNotice implements Runnable {
   protected final transient DatabaseSetup setup;
   protected final transient String uuid;
   protected final transient CharSequence message;

   ChatNotice(DatabaseSetup setup, String uuid, CharSequence message) {
      this.setup = setup;
      this.uuid = uuid;
      this.message = message;
   }

   @Override
   public final void run() {
      StorageSession session = this.setup.storage.openSession();

      try {
         session.appendSql(Category.SILENT, this.uuid + PollingTask.syncSeparator.separator() + this.message);
      } finally {
         session.close();
      }
   }
}
