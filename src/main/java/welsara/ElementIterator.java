package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a {@link TypedList} from its first element to its current size.
 */
final class ElementIterator implements Iterator {
    private final transient TypedList list;
    private transient int index;

    ElementIterator(TypedList list) {
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        // The size is read on every call, so elements added during iteration are also visited.
        return this.index < TypedList.sizeOf(this.list);
    }

    @Override
    public final Object next() {
        if (this.index < TypedList.sizeOf(this.list)) {
            // The index advances only after a successful read; remove() is not supported.
            return TypedList.elementsOf(this.list)[this.index++];
        }

        throw new NoSuchElementException();
    }
}
