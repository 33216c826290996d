package welsara;

/**
 * The pool's record of a connection a ConnectionHolder wraps.
 */
final class ConnectionEntry {
}
