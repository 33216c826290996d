package welsara;

final class DeferredCall implements Runnable {

	protected final DatabaseSetup receiver;
	protected final CommandSender2 target;
	protected final String argument;

	DeferredCall(DatabaseSetup receiver, CommandSender2 target, String argument) {
		this.receiver = receiver;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
		receiver.kick(target, argument);
	}

}
