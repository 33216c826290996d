package welsara;

final class ActionTask implements Runnable {

	protected final transient CommandRegistry registry;
	protected final transient CommandSender2 sender;
	protected final transient Database command;

	ActionTask(Database command, CommandRegistry registry, CommandSender2 sender) {
		this.command = command;
		this.registry = registry;
		this.sender = sender;
	}

	@Override
	public final void run() {
		Database.process(registry, sender);
	}
}
