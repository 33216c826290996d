/*
 * Each call to get returns a new TypedList of Entity, built with 16, so no two callers receive the
 * same list.
 */
package welsara;

import java.util.List;
import java.util.function.Supplier;

final class ProviderList implements Supplier {
   
   @Override
   public final List get() {
      return new TypedList(Entity.class, 16);
   }
   
   ProviderList(Context context) {
      this.context = context;
   }
   
   protected final transient Context context;
}
