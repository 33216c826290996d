package welsara;

final class ActionTask implements Runnable {

	protected final transient CommandRegistry connection;
	protected final transient CommandSender2 listener;
	protected final transient Database database;

	ActionTask(Database database, CommandRegistry connection, CommandSender2 listener) {
		this.database = database;
		this.connection = connection;
		this.listener = listener;
	}

	@Override
	public final void run() {
		Database.process(connection, listener);
	}
}
