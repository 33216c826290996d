package welsara;

/**
 * Hook that the catch blocks call before they rethrow; it does nothing.
 */
final class ErrorHook {
    /**
     * Private, so no instance exists and the hook is called statically.
     */
    private ErrorHook() {
    }

    public static final void onError() {
    }
}
