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
	public final void handle(final Throwable a, final Throwable b) {
		// Attaches b to a as suppressed; Throwable rejects a null b and a equal to b.
		a.addSuppressed(b);
	}

	public StateHolder() {
	}
	
	public static final void setState2(final int b) {
		state2 = b;
	}
	
	public static final int getState2() {
		return StateHolder.state2;
	}

	public static final int verify() {
		// Returns 86 only while the state is 0.
		return (StateHolder.getState2() != 0) ? 0 : 86;
	}

}
