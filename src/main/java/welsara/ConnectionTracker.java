package welsara;

/**
 * The pool's watch over a connection a ConnectionHolder wraps.
 */
final class ConnectionTracker {
}
