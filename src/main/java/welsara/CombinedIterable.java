package welsara;

import java.util.Iterator;

final class CombinedIterable implements Iterable {
   private final transient Iterable first;
   private final transient Task second;

   public CombinedIterable(Iterable first, Task second) {
      this.first = first;
      this.second = second;
   }

   public static final Task getSecond(CombinedIterable iterable) {
      return iterable.second;
   }

   public static final Iterable getFirst(CombinedIterable iterable) {
      return iterable.first;
   }

   @Override
   public final Iterator iterator() {
      return new WrappedIterator(this);
   }
}
