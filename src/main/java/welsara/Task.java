package welsara;

/**
 * A one-argument function object; Storage runs submitted ones with an open StorageSession.
 */
interface Task {
    /**
     * Storage passes the open StorageSession as value and ignores what this returns.
     */
    Object accept(Object value);
}
