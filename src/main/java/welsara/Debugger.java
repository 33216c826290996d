package welsara;

/**
 * Hook that the catch blocks call before they rethrow; it does nothing.
 */
final class Debugger {
    /**
     * Private, so no instance is made and only the static hook is used.
     */
    private Debugger() {
    }

    public static final void trace() {
    }
}
