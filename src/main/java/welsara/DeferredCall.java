/*
 * Captures a setup, sender and reason so that run later calls setup.kick with them.
 */
package welsara;

final class DeferredCall implements Runnable {

	protected final DatabaseSetup setup;
	protected final Sender sender;
	protected final String reason;

	DeferredCall(DatabaseSetup setup, Sender sender, String reason) {
		this.setup = setup;
		this.sender = sender;
		this.reason = reason;
	}

	@Override
	public final void run() {
		setup.kick(sender, reason);
	}

}
