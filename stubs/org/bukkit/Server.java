// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls. Compiled against, not shipped.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicesManager;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    OfflinePlayer getOfflinePlayer(UUID id);

    List<World> getWorlds();

    ServicesManager getServicesManager();
}
