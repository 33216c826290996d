package welsara;

/**
 * Flow array ListSorter and SpareFilterBase branch on; it is set on the real path.
 */
final class CollectionGuard {
    private static final transient int[] guard = new int[0];

    private CollectionGuard() {
    }

    public static final int[] get() {
        return guard;
    }
}
