package welsara;

// Drops the cross-server lookup listener that got no answer in time.
final class ListenerCleanup implements Runnable {
   protected final transient PollingTask task;
   protected final transient PermissionRule listener;

   ListenerCleanup(PollingTask task, PermissionRule listener) {
      this.task = task;
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.task.removeListener(this.listener);
   }
}
