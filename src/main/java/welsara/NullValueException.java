package welsara;

/**
 * A NullPointerException with a message, so handlers that catch NullPointerException also catch
 * this.
 */
final class NullValueException extends NullPointerException {
    private static final long serialVersionUID = 1L;

    NullValueException(String message) {
        super(message);
    }
}
