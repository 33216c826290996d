package welsara;

import net.md_5.bungee.api.plugin.Listener;

/**
 * Combines the plugin's listener type with BungeeCord's Listener, so one object serves as both.
 */
interface EventListener extends HostListener, Listener {
}
