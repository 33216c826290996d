package welsara;

/**
 * Defers a dispatch so it can run later, for example on a scheduler thread.
 */
public final class PluginTask implements Runnable {
	private final transient AbstractCommandRegistry registry;
	private final transient Sender sender;
	private final transient String[] args;
	private final transient String label;
	
	@Override
	public final void run() {
		this.registry.dispatch(sender, label, args);
	}
	
	/**
	 * The args array is stored as given, so later changes by the caller show up in run().
	 */
	public PluginTask(final Sender sender, final String[] args, final AbstractCommandRegistry registry, final String label) {
		this.sender = sender;
		this.args = args;
		this.registry = registry;
		this.label = label;
	}
}
