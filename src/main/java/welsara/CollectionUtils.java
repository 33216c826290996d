package welsara;

import java.util.Collection;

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
}
