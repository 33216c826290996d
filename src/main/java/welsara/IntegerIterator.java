/*
 * Base for read-only int iterators: subclasses supply hasNext and nextInt, next() boxes the result
 * of nextInt, and remove always throws UnsupportedOperationException, so callers cannot delete
 * elements through it.
 */
package welsara;

import java.util.Iterator;

abstract class IntegerIterator implements Iterator<Integer>, CollectionMarker {

    private static final transient String unsupportedMessage = "".intern();
    protected static transient String spare = "";
    protected static transient String spareAlt = "";

    @Override
    public final Integer next() {
        return this.nextInt();
    }

    public abstract int nextInt();

    public IntegerIterator() {}

    @Override
    public final void remove() {
        throw new UnsupportedOperationException(unsupportedMessage);
    }
}
