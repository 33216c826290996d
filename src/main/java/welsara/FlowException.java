package welsara;

/**
 * Unchecked and without a message; only this package can create one.
 */
final class FlowException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    FlowException() {
    }
}
