package welsara;

import java.util.Objects;

/**
 * Null-safe equality and null checks, and the flow array o branches on (never set, so null).
 */
final class NullChecks {
    private static transient int[] markers;

    private NullChecks() {
    }

    /**
     * True when both are null; otherwise the first one's equals decides.
     */
    public static final boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Always throws, so it never returns normally.
     */
    public static final void throwNpe() {
        throw new NullPointerException();
    }

    public static final int[] markers() {
        return markers;
    }
}
