package welsara;

final class LoginTask implements Runnable {
	protected final transient Storage storage;
	protected final transient String name;
	protected final transient String uuid;
	protected final transient String address;

	@Override
	public final void run() {
		// The storage work runs in LoginRecordTask, which reads this task's name, uuid and
		// address.
		this.storage.submit(new LoginRecordTask(this));
	}

	LoginTask(Storage storage, String name, String uuid, String address) {
		this.storage = storage;
		this.name = name;
		this.uuid = uuid;
		this.address = address;
	}
}
