package welsara;

import java.util.Iterator;
import java.util.List;

// Sends a player's punishment records, each one through the given message.
final class Broadcaster {
   private static transient int[] flags;
   private final transient PluginHost host;

   Broadcaster(PluginHost host) {
      this.host = host;
   }

   public static final int[] getFlags() {
      return flags;
   }

   public final void send(CommandSender2 sender, Resolution target, String[] args, CharSequence template, Collector collector, List entries) {
      DatabaseSetup setup = (DatabaseSetup) this.host.getPlugin(DatabaseSetup.class);
      CharSequence text = AccessToken.format(template, target);
      Iterator iterator = entries.iterator();

      while (iterator.hasNext()) {
         BaseCommand.send(sender, setup.format((Mute) iterator.next(), sender, text, collector.currentTime(), collector));
      }
   }
}
