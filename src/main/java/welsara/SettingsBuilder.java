package welsara;

// Reads the host's settings file again; the Configuration module applies what it gives back
final class SettingsBuilder {
	private final transient PluginHost host;

	SettingsBuilder(final PluginHost host) {
		this.host = host;
	}

	public final ConfigReader build() {
		// Asks the host for a fresh reader on each call; nothing is cached here.
		return this.host.getConfigReader().build();
	}
}
