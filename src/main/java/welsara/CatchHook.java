package welsara;

/**
 * Hook that the catch blocks call before they rethrow; it does nothing.
 */
final class CatchHook {
    private CatchHook() {
    }

    public static final void onCatch() {
    }
}
