package welsara;

import java.util.List;

final class ProviderList implements Supplier2 {
   
   @Override
   public final List getItems() {
      return new TypedList(Entity.class, 16);
   }
   
   ProviderList(Context context) {
      this.context = context;
   }
   
   protected final transient Context context;
}
