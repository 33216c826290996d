package welsara;

import java.util.Collections;
import java.util.List;

class ListSupport {
    // set on the real path: cC then swaps empty and one-element lists for the shared read-only forms
    private static final transient int[] buffer = new int[0];

    public static final int[] getBuffer() {
        return buffer;
    }

    /**
     * Both forms are read-only; adding to them throws UnsupportedOperationException.
     */
    public static final List of() {
        return Collections.emptyList();
    }

    /**
     * The element is held as given, null included.
     */
    public static final List of(Object element) {
        return Collections.singletonList(element);
    }
}
