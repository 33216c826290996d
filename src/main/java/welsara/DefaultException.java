package welsara;

/**
 * Unchecked and without a message; the constructor is package-private, so only this package can
 * create one.
 */
final class DefaultException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    DefaultException() {
    }
}
