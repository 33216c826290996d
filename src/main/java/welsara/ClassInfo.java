package welsara;

import java.util.Objects;

/**
 * Null-safe checks the compiled code calls, and the flow array o branches on (null on the real path).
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
