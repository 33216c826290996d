package welsara;

/**
 * Flow array ListSorter and SpareFilterBase branch on; it is set on the real path.
 */
final class c5 {
    private static final transient int[] guard = new int[0];

    private c5() {
    }

    public static final int[] b() {
        return guard;
    }
}
