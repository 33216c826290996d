package welsara;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

// Ends a ping: drops its listener and lists the servers that answered.
final class PingCheckTask implements Runnable {
   protected final transient StatusTask status;
   protected final transient PollingTask task;
   protected final transient ElementCollector listener;
   protected final transient CopyOnWriteArrayList handlers;

   PingCheckTask(StatusTask status, PollingTask task, ElementCollector listener, CopyOnWriteArrayList handlers) {
      this.status = status;
      this.task = task;
      this.listener = listener;
      this.handlers = handlers;
   }

   @Override
   public final void run() {
      this.task.removeListener(this.listener);
      Iterator iterator = this.handlers.iterator();

      while (iterator.hasNext()) {
         Handler2 handler = (Handler2) iterator.next();
         if (handler != null) {
            BaseCommand.send(this.status.sender, ChatStyle.highlight + handler.name());
         }
      }
   }
}
