/*
 * Sorts a list in place by natural ordering with Collections.sort. When CollectionGuard supplies a
 * guard, lists of size zero or one return early, and a ProxyException from size() is rethrown
 * unchanged.
 */
package welsara;

import java.util.Collections;
import java.util.List;

class ListSorter extends SpareHolder {

    public static final void sortList(List list) {
        int[] guard = CollectionGuard.get();
        try {
            if (guard != null && list.size() <= 1) {
                return;
            }
        } catch (ProxyException e) {
            throw passThrough(e);
        }

        Collections.sort(list);
    }

    private static final ProxyException passThrough(ProxyException exception) {
        return exception;
    }
}
