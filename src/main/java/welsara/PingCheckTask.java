package welsara;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

// Ends a ping: drops its listener and lists the servers that answered.
final class PingCheckTask implements Runnable {
   protected final transient StatusTask status;
   protected final transient PollingTask polling;
   protected final transient ElementCollector listener;
   protected final transient CopyOnWriteArrayList servers;

   PingCheckTask(StatusTask status, PollingTask polling, ElementCollector listener, CopyOnWriteArrayList servers) {
      this.status = status;
      this.polling = polling;
      this.listener = listener;
      this.servers = servers;
   }

   @Override
   public final void run() {
      this.polling.removeListener(this.listener);
      // A CopyOnWriteArrayList iterator reads a snapshot, so servers added after this point are
      // not listed.
      Iterator iterator = this.servers.iterator();

      while (iterator.hasNext()) {
         SyncServer server = (SyncServer) iterator.next();
         // Null entries are skipped rather than sent to the sender.
         if (server != null) {
            BaseCommand.send(this.status.sender, ChatStyle.highlight + server.name());
         }
      }
   }
}
