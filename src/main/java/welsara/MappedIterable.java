package welsara;

import java.util.Iterator;

final class MappedIterable implements Iterable {
   private final transient Iterable source;
   private final transient Task transform;

   public MappedIterable(Iterable source, Task transform) {
      this.source = source;
      this.transform = transform;
   }

   public static final Task getTransform(MappedIterable iterable) {
      return iterable.transform;
   }

   public static final Iterable getSource(MappedIterable iterable) {
      return iterable.source;
   }

   @Override
   public final Iterator iterator() {
      // Each call builds a new WrappedIterator over this iterable.
      return new WrappedIterator(this);
   }
}
