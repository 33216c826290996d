/*
 * Removes in place, through the iterable's own iterator, every element whose predicate result
 * equals the target flag, which removeMatching fixes to true. It reports whether anything was
 * removed, so an empty iterable gives false.
 */
package welsara;

import java.util.Iterator;

class SpareFilterBase extends ListSorter {

    protected static transient String spare = "";

    public static final boolean removeMatching(Iterable receiver, Task predicate) {
        return removeMatchingFlagged(receiver, predicate, true);
    }

    private static final boolean removeMatchingFlagged(Iterable receiver, Task predicate, boolean targetsFlag) {
        int[] guard = CollectionGuard.get();
        boolean removed = false;
        Iterator iterator = receiver.iterator();

        while (iterator.hasNext()) {
            try {
                // The predicate must return a Boolean, and a null result fails on unboxing; for
                // example, [1, 2, 3] with an is-even predicate removes 2 and returns true.
                boolean matches = (Boolean)predicate.accept(iterator.next());
                if (guard == null) {
                    return matches;
                }

                if (matches == targetsFlag) {
                    // Requires an iterator that supports remove.
                    iterator.remove();
                    removed = true;
                }
            } catch (ProxyException e) {
                Debugger.trace();
                throw passThrough(e);
            }

            if (guard == null) {
                break;
            }
        }

        return removed;
    }

    private static final ProxyException passThrough(ProxyException e) {
        return e;
    }
}
