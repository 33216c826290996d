// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls. Compiled against, not shipped.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    boolean isOnline();
}
