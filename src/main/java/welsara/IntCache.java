/*
 * Hands out one shared zero-length int array instead of allocating new ones.
 */
package welsara;

final class IntCache {
    /**
     * The array has no elements, so it can be shared.
     */
    private static final int[] EMPTY = new int[0];

    public static final int[] empty() {
        return EMPTY;
    }
}
