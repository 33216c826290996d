package welsara;

// The proxy module BungeeCompat reports to after a failed lookup of the proxy's groups, once the failure is printed:
// the lookup then answers false, and the callback gives back the unit value.
@Registration(value = 1)
final class FailureCallback extends PluginModule {
	public FailureCallback(final PluginHost plugin) {
		super(plugin);
	}

	/**
	 * The value is ignored; the unit instance is always returned.
	 */
	public final Object invoke(final Object value) {
		return Unit.instance;
	}

	/**
	 * Nothing to start; the module exists only to be called back.
	 */
	@Override
	public final void execute() {
	}
}
