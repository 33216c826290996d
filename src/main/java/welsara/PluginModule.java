package welsara;

@Scanned
abstract class PluginModule {
	/**
	 * Set before any flag check, so it is in place even when the constructor returns early.
	 */
	protected transient PluginHost plugin;
	private static transient boolean enabled;
	
	static {
	     // This only ever rewrites true as true, so the flag's starting value is kept.
	     if (PluginModule.isEnabled()) {
	         PluginModule.setEnabled(true);
	     }
	}

	public PluginModule(final PluginHost plugin) {
		final int[] flags = PlayerSource.getFlags();
		this.plugin = plugin;
		// The flag is toggled only when shared flags are present, so an even number of such
		// constructions restores its earlier value.
		if (flags == null) {
			return;
		}
		// each construction flips the shared flag
		PluginModule.setEnabled(!PluginModule.isEnabled());
	}
	
	public void onStart() {
	}
	
	/**
	 * Subclasses may override this; the base answer is always true.
	 */
	public boolean shouldRun() {
		return true;
	}
	
	/**
	 * Each concrete module supplies its own work, which may be empty.
	 */
	public abstract void execute();
	
	public static final void setEnabled(final boolean enabled) {
		PluginModule.enabled = enabled;
	}
	
	public static final boolean isEnabled() {
		return PluginModule.enabled;
	}
	
	public static final boolean isDisabled() {
			return !PluginModule.isEnabled();
	}

}
