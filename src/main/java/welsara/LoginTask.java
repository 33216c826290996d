package welsara;

final class LoginTask implements Runnable {
	protected final transient Storage target;
	protected final transient String label;
	protected final transient String detail;
	protected final transient String extra;

	@Override
	public final void run() {
		this.target.submit(new LoginRecordTask(this));
	}

	LoginTask(Storage target, String label, String detail, String extra) {
		this.target = target;
		this.label = label;
		this.detail = detail;
		this.extra = extra;
	}
}
