package welsara;

/**
 * Hook that the catch blocks call before they rethrow; it does nothing.
 */
final class FlowHooks {
    /**
     * Private, so no instance exists and the hook is called statically.
     */
    private FlowHooks() {
    }

    public static final void onCatch() {
    }
}
