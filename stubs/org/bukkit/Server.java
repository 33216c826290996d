// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls. Compiled against, not shipped.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    OfflinePlayer getOfflinePlayer(UUID id);

    List<World> getWorlds();

    ServicesManager getServicesManager();

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    CommandSender getConsoleSender();

    Messenger getMessenger();
}
