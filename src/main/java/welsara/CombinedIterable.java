package welsara;

import java.util.Iterator;

final class CombinedIterable implements Iterable {
   private final transient Iterable source;
   private final transient Task transform;

   public CombinedIterable(Iterable source, Task transform) {
      this.source = source;
      this.transform = transform;
   }

   public static final Task getSecond(CombinedIterable iterable) {
      return iterable.transform;
   }

   public static final Iterable getFirst(CombinedIterable iterable) {
      return iterable.source;
   }

   @Override
   public final Iterator iterator() {
      return new WrappedIterator(this);
   }
}
