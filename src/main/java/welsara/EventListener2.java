package welsara;

abstract class EventListener2 extends Task2 {
	private static transient int[] flags = new int[1];

	public EventListener2(final PluginHost plugin) {
		super(plugin);
	}

	public abstract int getPlayerCount();

	public abstract CommandSender2[] getPlayers();

	// The platform objects behind the online senders, in the same order.
	public Object[] getOnlinePlayerArray() {
		final CommandSender2[] players = this.getPlayers();
		final Object[] handles = new Object[players.length];
		for (int i = 0; i < players.length; i++) {
			handles[i] = players[i].getHandle();
		}
		return handles;
	}

	public static final int[] getFlags() {
		return EventListener2.flags;
	}
}
