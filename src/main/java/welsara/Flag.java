package welsara;

/**
 * A function object without arguments.
 */
interface Flag {
    /**
     * Takes no arguments; each implementation decides the type of the result.
     */
    Object get();
}
