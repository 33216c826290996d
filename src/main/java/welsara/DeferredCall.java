package welsara;

final class DeferredCall implements Runnable {

	protected final DatabaseSetup receiver;
	protected final Target target;
	protected final String argument;

	DeferredCall(DatabaseSetup receiver, Target target, String argument) {
		this.receiver = receiver;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
		receiver.hasNamedPermission(target, argument);
	}

}
