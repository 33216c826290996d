package welsara;

import java.util.Collections;

/**
 * Holds only the static value; it has no instance state.
 */
final class ListHolder {

    // the shared read-only empty list
    protected static final transient Object value = Collections.emptyList();
}
