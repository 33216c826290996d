package welsara;

/**
 * Ends a command with a reply: the message is the text sent back to the sender.
 */
final class ReplyException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    ReplyException(CharSequence message) {
        // The message must not be null, because toString is called on it.
        super(message.toString());
    }
}
