package welsara;

import java.util.Iterator;
import java.util.List;

// Sends a player's punishment records, each one through the given message.
final class HistorySender {
   private static transient int[] flags;
   private final transient PluginHost host;

   HistorySender(PluginHost host) {
      this.host = host;
   }

   public static final int[] getFlags() {
      return flags;
   }

   public final void send(Sender sender, Resolution target, String[] args, CharSequence template, StorageSession session, List entries) {
      DatabaseSetup setup = (DatabaseSetup) this.host.getModule(DatabaseSetup.class);
      // The target's placeholders are filled once, before the loop, not once per record.
      CharSequence text = Placeholders.format(template, target);
      Iterator iterator = entries.iterator();

      while (iterator.hasNext()) {
         // The time is read from the session for each record; entries must hold Punishment
         // objects, or the cast throws ClassCastException.
         BaseCommand.send(sender, setup.format((Punishment) iterator.next(), sender, text, session.currentTime(), session));
      }
   }
}
