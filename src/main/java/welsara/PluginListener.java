package welsara;

import org.bukkit.event.Listener;

interface PluginListener extends Permission2, Listener {
}
