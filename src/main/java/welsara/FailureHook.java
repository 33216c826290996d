package welsara;

/**
 * Hook that the catch blocks call before they rethrow; it does nothing.
 */
final class FailureHook {
    /**
     * Private, so no instance exists and report is called statically.
     */
    private FailureHook() {
    }

    public static final void report() {
    }
}
