package welsara;

import org.bukkit.event.Listener;

/**
 * A single type that serves as both the host's listener and a Bukkit event Listener.
 */
interface PluginListener extends HostListener, Listener {
}
