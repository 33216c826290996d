package welsara;

abstract class PlayerSource extends PluginModule {
	private static transient int[] flags = new int[1];

	public PlayerSource(final PluginHost plugin) {
		super(plugin);
	}

	public abstract int getPlayerCount();

	public abstract Sender[] getPlayers();

	// The platform objects behind the online senders, in the same order.
	public Object[] getOnlinePlayerArray() {
		final Sender[] players = this.getPlayers();
		// getPlayers is called once, so the count cannot change midway. If no one is online, the
		// result is empty.
		final Object[] handles = new Object[players.length];
		for (int i = 0; i < players.length; i++) {
			handles[i] = players[i].getHandle();
		}
		return handles;
	}

	public static final int[] getFlags() {
		return PlayerSource.flags;
	}
}
