package welsara;

/**
 * Ends a command with a reply: the message is the text sent back to the sender.
 */
final class WrappedException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    WrappedException(CharSequence message) {
        super(message.toString());
    }
}
