/*
 * Static helpers that measure and build collections.
 */
package welsara;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

class CollectionUtils extends ListSupport {
   /**
    * Returns the collection's size, or defaultSize for any other iterable; a three-element list
    * gives 3. If the shared IntArrayHolder buffer is null, it returns 1 for a collection and 0
    * otherwise.
    */
   @InternalApi
   public static final int sizeOrDefault(Iterable iterable, int defaultSize) {
      int[] iBuf = IntArrayHolder.getBuffer();
      int isCollection = iterable instanceof Collection ? 1 : 0;
      if (iBuf == null) {
         return isCollection;
      }
      return isCollection != 0 ? ((Collection)iterable).size() : defaultSize;
   }

   // the distinct elements, in their first order
   public static final Set setOf(Object... elements) {
      return new LinkedHashSet(Arrays.asList(elements));
   }
}
