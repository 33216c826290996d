package welsara;

final class ScheduledTask implements Runnable {
	protected final transient CommandRegistry target;
	protected final transient String label;
	protected final transient String detail;
	protected final transient String extra;

	@Override
	public final void run() {
		this.target.submit(new TaskBody(this));
	}

	ScheduledTask(CommandRegistry target, String label, String detail, String extra) {
		this.target = target;
		this.label = label;
		this.detail = detail;
		this.extra = extra;
	}
}
