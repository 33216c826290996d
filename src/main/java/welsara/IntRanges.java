package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The integers from a first value up to, not including, an end value.
 */
final class IntRanges implements Iterable<Integer> {
    private final transient int first;
    private final transient int end;

    private IntRanges(int first, int end) {
        this.first = first;
        this.end = end;
    }

    // empty when end is not above from
    public static final IntRanges until(int from, int end) {
        return new IntRanges(from, end);
    }

    @Override
    public final Iterator<Integer> iterator() {
        // next only grows, so a finished iterator stays finished.
        return new IntegerIterator() {
            private int next = IntRanges.this.first;

            @Override
            public boolean hasNext() {
                return this.next < IntRanges.this.end;
            }

            @Override
            public int nextInt() {
                // Past the end this throws rather than return a value at or beyond end.
                if (this.next >= IntRanges.this.end) {
                    throw new NoSuchElementException();
                }

                // Returns the current value, then advances; until(2, 5) yields 2, 3, 4.
                return this.next++;
            }
        };
    }
}
