package welsara;

/**
 * Catch hook of the decoder and the flow array TimestampResetTask branches on.
 */
final class FlowGuard {
    // null on the real path: TimestampResetTask then parses the optional duration
    private static transient int[] token;

    private FlowGuard() {
    }

    public static final void onThrow() {
    }

    /**
     * Returns the field itself, not a copy; this class never assigns it.
     */
    public static final int[] token() {
        return token;
    }
}
