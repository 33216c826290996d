package welsara;

final class LoginTask implements Runnable {
	protected final transient Storage storage;
	protected final transient String label;
	protected final transient String detail;
	protected final transient String extra;

	@Override
	public final void run() {
		this.storage.submit(new LoginRecordTask(this));
	}

	LoginTask(Storage storage, String label, String detail, String extra) {
		this.storage = storage;
		this.label = label;
		this.detail = detail;
		this.extra = extra;
	}
}
