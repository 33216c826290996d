package welsara;

/**
 * Flow value H branches on; it is null on the real path.
 */
final class FlowState {
    /**
     * Never assigned in this class, so get returns null.
     */
    private static transient String state;

    private FlowState() {
    }

    public static final String get() {
        return state;
    }
}
