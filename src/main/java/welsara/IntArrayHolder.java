/*
 * Holds a static int buffer shared across the package, plus small list helpers.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class IntArrayHolder extends AbstractArrayHolder {
   private static transient int[] buffer;
   protected static transient String reserved = "2274";
   protected static transient String reserved2 = "6883";

   static {
      // Runs once at class load, so getBuffer returns non-null until null is stored;
      // CollectionUtils.sizeOrDefault branches on this.
      if (getBuffer() == null) {
         setBuffer(new int[1]);
      }
   }

   /**
    * Because the parameter is varargs, setBuffer() stores an empty array and setBuffer(1, 2)
    * stores a two-element one.
    */
   public static final void setBuffer(int... value) {
      buffer = value;
   }

   public static final int[] getBuffer() {
      return buffer;
   }

   // a new list holding the elements in their order
   public static final List toList(Iterable elements) {
      // The copy is a fresh mutable ArrayList, not tied to the source.
      List list = new ArrayList();
      for (Object element : elements) {
         list.add(element);
      }

      return list;
   }

   // the shared read-only empty list
   public static final List emptyList() {
      return Collections.emptyList();
   }
}
