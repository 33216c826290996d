/*
 * Reports the players connected to a BungeeCord proxy, casting the plugin host to ThreadContext to
 * reach it; the flags come from AbstractCommandPlugin rather than BukkitHost.
 */
package welsara;

import java.util.Collection;

import net.md_5.bungee.api.connection.ProxiedPlayer;

@Registration(value = 1)
class BungeePlayerSource extends PlayerSource {
	
	public BungeePlayerSource(final PluginHost plugin) {
		super(plugin);
	}
	
	@Override
	public final int getPlayerCount() {
		return ((ThreadContext)this.plugin).getProxy().getPlayers().size();
	}
	
	@Override
	public final Sender[] getPlayers() {
		final int[] flags = AbstractCommandPlugin.getFlags();
		final PluginHost plugin = this.plugin;
		final Collection<ProxiedPlayer> players = ((ThreadContext)plugin).getProxy().getPlayers();
		int n;
		if (flags == null) {
			n = players.isEmpty() ? 1 : 0;
		} else {
			// With flags set and nobody connected, this returns the shared Sender.emptyArray, not
			// a fresh array.
			if (players.isEmpty()) {
				return Sender.emptyArray;
			}
			n = players.size();
		}
		final Sender[] targets = new Sender[n];
		int i = 0;
		for (final ProxiedPlayer player : players) {
			if (flags == null) {
				return targets;
			}
			// Each ProxiedPlayer is wrapped by the host's toSender, in iteration order.
			targets[i++] = plugin.toSender(player);
		}
		return targets;
	}

	@Override
	public void execute() {
	}
}
