package welsara;

final class FlushTask implements Runnable {

	protected final transient Storage registry;
	protected final transient Sender sender;
	protected final transient Database command;

	FlushTask(Database command, Storage registry, Sender sender) {
		this.command = command;
		this.registry = registry;
		this.sender = sender;
	}

	@Override
	public final void run() {
		Database.process(registry, sender);
	}
}
