package welsara;

/**
 * Defers a dispatch so it can run later, for example on a scheduler thread.
 */
public final class PluginTask implements Runnable {
	private final transient AbstractCommandRegistry platform;
	private final transient CommandSender2 target;
	private final transient String[] names;
	private final transient String label;
	
	@Override
	public final void run() {
		this.platform.dispatch(target, label, names);
	}
	
	/**
	 * The names array is stored as given, so later changes by the caller show up in run().
	 */
	public PluginTask(final CommandSender2 target, final String[] names, final AbstractCommandRegistry platform, final String label) {
		this.target = target;
		this.names = names;
		this.platform = platform;
		this.label = label;
	}
}
