// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls. Compiled against, not shipped.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.Messenger;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * Resettable here; Bukkit throws on a second set.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Messenger getMessenger() {
        return server.getMessenger();
    }
}
