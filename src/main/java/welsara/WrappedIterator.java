/*
 * Iterates a MappedIterable lazily. Each element of the owner's source passes through the owner's
 * transform only when it is fetched.
 */
package welsara;

import java.util.Iterator;

public final class WrappedIterator implements Iterator, CollectionMarker {
   private final transient Iterator iterator;
   protected final transient MappedIterable owner;
   private static final transient String unsupportedMessage = "";

   @Override
   public final Object next() {
      // The transform is looked up on every call, so it is applied per element as iteration
      // proceeds.
      return MappedIterable.getTransform(this.owner).accept(this.iterator.next());
   }

   @Override
   public final boolean hasNext() {
      return this.iterator.hasNext();
   }

   WrappedIterator(MappedIterable owner) {
      this.owner = owner;
      // The source iterator is taken once here; hasNext and next both advance it.
      this.iterator = MappedIterable.getSource(this.owner).iterator();
   }

   @Override
   public final void remove() {
      // Removal is not supported, so this always throws.
      throw new UnsupportedOperationException(unsupportedMessage);
   }
}
