package welsara;

// Drops the cross-server lookup listener that got no answer in time.
final class ListenerCleanup implements Runnable {
   protected final transient PollingTask task;
   protected final transient LookupReplyListener listener;

   ListenerCleanup(PollingTask task, LookupReplyListener listener) {
      this.task = task;
      this.listener = listener;
   }

   @Override
   public final void run() {
      // The returned flag is ignored; LookupReplyListener acts only when its own removal succeeds.
      this.task.removeListener(this.listener);
   }
}
