package welsara;

final class FlushTask implements Runnable {

	protected final transient Storage storage;
	protected final transient Sender sender;
	protected final transient Database command;

	FlushTask(Database command, Storage storage, Sender sender) {
		this.command = command;
		this.storage = storage;
		this.sender = sender;
	}

	@Override
	public final void run() {
		// Runs on the thread that runs this task; Database.process closes the session itself.
		Database.process(storage, sender);
	}
}
