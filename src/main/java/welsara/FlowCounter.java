package welsara;

/**
 * Flow counter BinaryCodec branches on; it is 0 on the real path.
 */
final class FlowCounter {
    /**
     * Never assigned in this class, so it stays 0.
     */
    private static transient int pending;

    private FlowCounter() {
    }

    public static final int pending() {
        return pending;
    }
}
