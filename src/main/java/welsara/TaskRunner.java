package welsara;

/**
 * Names the logger of ErrorLoggingExecutor.
 */
final class TaskRunner {
    /**
     * No instances can be made; the class serves only as a name.
     */
    private TaskRunner() {
    }
}
