package welsara;

/**
 * A one-argument function object; CommandRegistry runs submitted ones with an open Collector.
 */
interface Task {
    Object accept(Object value);
}
