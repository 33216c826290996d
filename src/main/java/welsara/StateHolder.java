package welsara;

final class StateHolder extends FlagHolder2 {
	private static transient int state2;
	
	static {
	     // Loading the class moves a zero state to 1, so verify() returns 0 unless the state is
	     // later set back to 0.
	     if (StateHolder.getState2() == 0) {
	         setState2(1);
	     }
	}

	@Override
	public final void handle(final Throwable error, final Throwable suppressed) {
		// Attaches suppressed to error; Throwable rejects a null suppressed and an error equal to it.
		error.addSuppressed(suppressed);
	}

	public StateHolder() {
	}
	
	public static final void setState2(final int value) {
		state2 = value;
	}
	
	public static final int getState2() {
		return StateHolder.state2;
	}

	public static final int verify() {
		// Returns 86 only while the state is 0.
		return (StateHolder.getState2() != 0) ? 0 : 86;
	}

}
