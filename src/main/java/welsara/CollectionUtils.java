package welsara;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

class CollectionUtils extends ListSupport {
   @InternalApi
   public static final int sizeOrDefault(Iterable $this$sizeOrDefault, int defaultSize) {
      int[] iBuf = IntArrayHolder.getBuffer();
      int isCollection = $this$sizeOrDefault instanceof Collection ? 1 : 0;
      if (iBuf == null) {
         return isCollection;
      }
      return isCollection != 0 ? ((Collection)$this$sizeOrDefault).size() : defaultSize;
   }

   // the distinct elements, in their first order
   public static final Set setOf(Object... elements) {
      return new LinkedHashSet(Arrays.asList(elements));
   }
}
