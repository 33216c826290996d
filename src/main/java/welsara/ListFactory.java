/*
 * Supplies a new, empty ArrayList on every call.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

final class ListFactory implements Supplier {
    protected final transient Context context;

    ListFactory(Context context) {
        this.context = context;
    }

    @Override
    public final List get() {
        // Each call allocates a separate mutable list with initial capacity 16.
        return new ArrayList<>(16);
    }
}
