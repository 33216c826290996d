package welsara;

import java.text.SimpleDateFormat;

final class Configuration extends PluginModule {

	private transient PluginConfig settings;
	private transient ConfigReader validator;
	/**
	 * Holds one SimpleDateFormat per thread, because SimpleDateFormat is not thread-safe; it is
	 * rebuilt whenever the settings change.
	 */
	private transient ThreadLocal dateFormat;
	private transient AddressResolver resolver;
	private transient boolean newServerId = true;

	public Configuration(final PluginHost plugin) {
		super(plugin);
	}

	// Modules that read the settings call this on start, so they are read once, by the first
	@Override
	public final void execute() {
		if (this.settings == null) {
			this.apply(this.plugin.getConfigReader());
		}
	}

	// The settings are read anew from the host's reader; this reader's error is what the validator reports
	public final void apply(final ConfigReader reader) {
		this.validator = reader;
		this.setPluginConfig(new PluginConfig(this.plugin));
	}

	public final void setPluginConfig(final PluginConfig settings) {
		this.settings = settings;
		// The pattern comes from the new settings, so a reload also changes how dates are
		// formatted.
		this.dateFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat(settings.getDateFormat()));
	}

	public final PluginConfig getSettings() {
		return this.settings;
	}

	public final ConfigReader getValidator() {
		return this.validator;
	}

	public final ThreadLocal dateFormat() {
		return this.dateFormat;
	}

	public final AddressResolver getResolver() {
		return this.resolver;
	}

	public final void setNewServerId(final boolean newServerId) {
		this.newServerId = newServerId;
	}

	public final boolean isDebugEnabled() {
		// This is false until the settings have been read, so debug output before execute logs
		// nothing.
		return this.settings != null && this.settings.isDebugEnabled();
	}

	// The settings' debug level (the int read next to the debug switch) tells how much is logged
	public final boolean isDebugLevel(final int level) {
		// With a configured level of 3, a call at level 2 or 3 logs and a call at level 4 does
		// not.
		return this.settings != null && this.settings.getDebugLevel() >= level;
	}

	public final void debug(final Object message) {
		if (this.isDebugEnabled()) {
			this.log(message);
		}
	}

	public final void debug(final int level, final String message) {
		if (this.isDebugLevel(level)) {
			this.log(message);
		}
	}

	public final void log(final Object message) {
		this.plugin.getLogger().info(String.valueOf(message));
	}
}
