package welsara;

import java.util.Objects;

/**
 * Null-safe equality and null checks, and the flow array o branches on (never set, so null).
 */
final class ClassInfo {
    private static transient int[] markers;

    private ClassInfo() {
    }

    public static final boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static final void throwNpe() {
        throw new NullPointerException();
    }

    public static final int[] markers() {
        return markers;
    }
}
