package welsara;

import java.util.Iterator;

final class CombinedIterable implements IteratorSource {
   private final transient IteratorSource first;
   private final transient ElementMapper second;

   public CombinedIterable(IteratorSource first, ElementMapper second) {
      this.first = first;
      this.second = second;
   }

   public static final ElementMapper getSecond(CombinedIterable iterable) {
      return iterable.second;
   }

   public static final IteratorSource getFirst(CombinedIterable iterable) {
      return iterable.first;
   }

   @Override
   public final Iterator iterator() {
      return new WrappedIterator(this);
   }
}
