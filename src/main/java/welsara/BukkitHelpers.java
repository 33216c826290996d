package welsara;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Server-side (Bukkit) helpers: a player's name, and the plug-in's outgoing plugin-message channels, registered with
 * the server's messenger.
 */
final class BukkitHelpers {
   protected static final transient BukkitHelpers INSTANCE = new BukkitHelpers();

   private BukkitHelpers() {
   }

   public final String nameOf(Player player) {
      return player.getName();
   }

   public final boolean hasChannel(String channel) {
      return Bukkit.getMessenger().isOutgoingChannelRegistered((Plugin) ServiceRegistry.instance.get(), channel);
   }

   public final void registerChannel(String channel) {
      Bukkit.getMessenger().registerOutgoingPluginChannel((Plugin) ServiceRegistry.instance.get(), channel);
   }
}
