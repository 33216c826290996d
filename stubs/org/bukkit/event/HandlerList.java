// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in and the stand-in server call. Compiled against, not shipped.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.plugin.Plugin;

// The registered listeners and the plug-in each belongs to. The server's plugin manager adds to it.
public final class HandlerList {
    /**
     * One table serves every event type here; Bukkit keeps a separate HandlerList for each event.
     */
    private static final Map<Listener, Plugin> registered = new LinkedHashMap<>();

    private HandlerList() {
    }

    public static synchronized void register(Listener listener, Plugin plugin) {
        registered.put(listener, plugin);
    }

    public static synchronized void unregisterAll(Listener listener) {
        registered.remove(listener);
    }

    public static synchronized void unregisterAll(Plugin plugin) {
        registered.values().removeIf(plugin::equals);
    }

    public static synchronized List<Listener> getRegisteredListeners(Plugin plugin) {
        List<Listener> listeners = new ArrayList<>();
        registered.forEach((listener, owner) -> {
            if (owner.equals(plugin)) {
                listeners.add(listener);
            }
        });
        return listeners;
    }
}
