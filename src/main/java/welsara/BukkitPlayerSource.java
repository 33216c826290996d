/*
 * Reports the online players of a Bukkit server through the PlayerSource contract, casting the
 * shared plugin host to BukkitHost to reach the server. getPlayers turns players into Senders with
 * the host's toSender, gated by the BukkitHost flags, and execute does nothing.
 */
package welsara;

import java.util.Collection;

import org.bukkit.entity.Player;

@Registration(value = 0)
class BukkitPlayerSource extends PlayerSource {
	/**
	 * Shared by every instance; setIds keeps the varargs array itself, so passing an existing
	 * array aliases it.
	 */
	private static transient int[] ids;
	
	static {
	     // Class initialization leaves ids as a one-element array holding zero.
	     if (BukkitPlayerSource.getIds() == null) {
	         BukkitPlayerSource.setIds(new int[1]);
	     }
	}

	public BukkitPlayerSource(final PluginHost plugin) {
		super(plugin);
	}
	
	@Override
	public int getPlayerCount() {
		return ((BukkitHost)this.plugin).getServer().getOnlinePlayers().size();
	}
	
	@Override
	public Object[] getOnlinePlayerArray() {
		return ((BukkitHost)this.plugin).getServer().getOnlinePlayers().toArray();
	}
	
	@Override
	public Sender[] getPlayers() {
		final int[] flags = BukkitHost.getFlags();
		final Collection<? extends Player> onlinePlayers = ((BukkitHost)this.plugin).getServer().getOnlinePlayers();
		int n;
		if (flags == null) {
			n = onlinePlayers.isEmpty() ? 1 : 0;
		} else {
			if (onlinePlayers.isEmpty()) {
				return Sender.emptyArray;
			}
			// With flags present there is one slot per online player, filled in the collection's
			// iteration order.
			n = onlinePlayers.size();
		}
		final Sender[] targets = new Sender[n];
		int i = 0;
		for (final Player player : onlinePlayers) {
			if (flags == null) {
				return targets;
			}
			targets[i++] = this.plugin.toSender(player);
		}
		return targets;
	}

	@Override
	public void execute() {
	}
	
	public static final void setIds(final int... ids) {
		BukkitPlayerSource.ids = ids;
	}
	
	public static final int[] getIds() {
		return BukkitPlayerSource.ids;
	}

}
