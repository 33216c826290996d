// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls. Compiled against, not shipped.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public interface Player extends OfflinePlayer, CommandSender {
    InetSocketAddress getAddress();

    String getDisplayName();

    void kickPlayer(String message);

    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
