package welsara;

/**
 * Flow flags PollingTask branches on; both are 0 on the real path.
 */
final class FlowFlags {
    /**
     * Neither field is assigned in this class, so both keep their default value of 0.
     */
    private static transient int runFlag;
    private static transient int executeFlag;

    private FlowFlags() {
    }

    public static final int runFlag() {
        return runFlag;
    }

    public static final int executeFlag() {
        return executeFlag;
    }
}
