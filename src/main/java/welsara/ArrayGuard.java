package welsara;

/**
 * Flow array LzmaState branches on; it is set on the real path.
 */
final class ArrayGuard {
    private static final transient int[] guard = new int[0];

    private ArrayGuard() {
    }

    public static final int[] get() {
        return guard;
    }
}
