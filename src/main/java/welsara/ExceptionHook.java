package welsara;

/**
 * Hook that the catch blocks call before they rethrow; it does nothing.
 */
final class ExceptionHook {
    /**
     * Private, so no instance exists and the hook is called statically.
     */
    private ExceptionHook() {
    }

    public static final void onCaught() {
    }
}
