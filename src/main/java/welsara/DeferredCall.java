package welsara;

final class DeferredCall implements Runnable {

	protected final DatabaseSetup setup;
	protected final CommandSender2 sender;
	protected final String reason;

	DeferredCall(DatabaseSetup setup, CommandSender2 sender, String reason) {
		this.setup = setup;
		this.sender = sender;
		this.reason = reason;
	}

	@Override
	public final void run() {
		setup.kick(sender, reason);
	}

}
