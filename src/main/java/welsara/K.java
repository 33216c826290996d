package welsara;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Bukkit join listener for muted players. onPlayerJoin only takes the joining player and hands a
 * PlayerJoinTask built with this listener to the host's async runner. The static getHost and
 * broadcastJoin methods expose the host and the private notice method outside the class. That
 * method sends the player a notice formatted from the mute, name, UUID, IP and the session's
 * current time when the shared names array is set; a null mute throws through NullChecks first. It
 * then sends a chat notice when join notifications are enabled in the settings. That notice has
 * punishment and player placeholders filled and is formatted with joinMessage, which the static
 * block builds by XORing each char with 99 XOR one of seven cycling masks.
 */
public final class K implements PluginListener {
   private final transient PluginHost host;
   private static transient String[] names;
   private static final transient String joinMessage;
   protected static transient String key = "";
   protected static transient String key2 = "";

   static {
      while (!K.class.getName().endsWith("") && (K.class.getModifiers() & 4096) != 0) {
      }

      setNames(new String[4]);
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;

      do {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 45;
               break;
            case 1:
               mask = 126;
               break;
            case 2:
               mask = 59;
               break;
            case 3:
               mask = 118;
               break;
            case 4:
               mask = 119;
               break;
            case 5:
               mask = 122;
               break;
            default:
               mask = 25;
         }

         chars[index] = (char) (chars[index] ^ (99 ^ mask));
         ++index;
      } while (index < length);

      joinMessage = (new String(chars)).intern();
      Object marker = null;

      while (K.class.getSimpleName().length() + 916 != 917) {
      }
   }

   @EventHandler
   public final void onPlayerJoin(PlayerJoinEvent event) {
      Player player = event.getPlayer();
      this.host.runAsync(new PlayerJoinTask(this, player));
   }

   private final void broadcastJoin(Player player, String uuid, String name, String ip, Punishment mute, DatabaseSetup setup, Configuration config, StorageSession session) {
      String[] names = getNames();
      long time = session.currentTime();
      if (names != null) {
         Sender sender = this.host.toSender(player);
         if (mute == null) {
            NullChecks.throwNpe();
         }

         BaseCommand.send(sender, setup.formatNotice(mute, name, uuid, ip, time, session));
      }

      if (config.getSettings().isJoinNotifyEnabled()) {
         setup.sendChatNotice(uuid, Placeholders.withPlayer(Placeholders.withPunishment(Messages.mutedJoinNotice.format(joinMessage, name), mute), name, name, uuid, ip), true);
      }
   }

   public K(PluginHost host) {
      this.host = host;
   }

   public static final PluginHost getHost(K listener) {
      return listener.host;
   }

   public static final void broadcastJoin(K listener, Player player, String uuid, String name, String ip, Punishment mute, DatabaseSetup setup, Configuration config, StorageSession session) {
      listener.broadcastJoin(player, uuid, name, ip, mute, setup, config, session);
   }

   public static final void setNames(String... names) {
      K.names = names;
   }

   public static final String[] getNames() {
      return names;
   }
}
