// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in and the stand-in server call. Compiled against, not shipped.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

// The plug-in message channels each plug-in may send on.
public interface Messenger {
    boolean isOutgoingChannelRegistered(Plugin plugin, String channel);

    void registerOutgoingPluginChannel(Plugin plugin, String channel);
}
