package welsara;

/**
 * Hook that the catch blocks call before they rethrow; it does nothing.
 */
final class Guard {
    private Guard() {
    }

    public static final void check() {
    }
}
