package welsara;

@Scanned
abstract class Task2 {
	protected transient PluginHost plugin;
	private static transient boolean enabled;
	
	static {
	     // This only ever rewrites true as true, so the flag's starting value is kept.
	     if (Task2.isEnabled()) {
	         Task2.setEnabled(true);
	     }
	}

	public Task2(final PluginHost plugin) {
		final int[] flags = EventListener2.getFlags();
		this.plugin = plugin;
		// The flag is toggled only when shared flags are present, so an even number of such
		// constructions restores its earlier value.
		if (flags == null) {
			return;
		}
		// each construction flips the shared flag
		Task2.setEnabled(!Task2.isEnabled());
	}
	
	public void onStart() {
	}
	
	public boolean shouldRun() {
		return true;
	}
	
	public abstract void execute();
	
	public static final void setEnabled(final boolean enabled) {
		Task2.enabled = enabled;
	}
	
	public static final boolean isEnabled() {
		return Task2.enabled;
	}
	
	public static final boolean isDisabled() {
			return !Task2.isEnabled();
	}

}
