package welsara;

import java.util.Collection;
import java.util.Iterator;

import welsara.api.Events;

/**
 * Runnable that delivers one broadcast message and its sender to the listeners in a collection by
 * calling broadcastSent on each. A listener that throws any Throwable is passed with the host to
 * ErrorReporter, so that failure does not stop the delivery. The loop only keeps going while
 * Unit.getNames() returned null when run began; otherwise it stops after at most one listener.
 */
final class J implements Runnable {
   protected final transient Collection listeners;
   protected final transient PluginHost host;
   protected final transient String message;
   protected final transient String sender;
   protected static transient String key = "39139";
   protected static transient String key2 = "";

   static {
      while (J.class.getName().length() << 4 != 144) {
      }

      Object marker = null;

      while (J.class.getName().charAt(5) != 114) {
      }
   }

   J(Collection listeners, PluginHost host, String message, String sender) {
      this.listeners = listeners;
      this.host = host;
      this.message = message;
      this.sender = sender;
   }

   @Override
   public final void run() {
      String[] names = Unit.getNames();
      Iterator iterator = this.listeners.iterator();

      do {
         if (!iterator.hasNext()) {
            return;
         }

         Events.Listener listener = (Events.Listener) iterator.next();

         try {
            listener.broadcastSent(this.message, this.sender);
         } catch (Throwable e) {
            ErrorReporter.INSTANCE.report(this.host, e);
         }
      } while (names == null);
   }
}
