// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in and the stand-in server call. Compiled against, not shipped.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
