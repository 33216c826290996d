package welsara;

final class AsyncUpdate implements Runnable {
   protected final transient String name;
   protected final transient DatabaseSetup holder;

   AsyncUpdate(DatabaseSetup holder, String name) {
      this.holder = holder;
      this.name = name;
   }

   // Removes the active permission, then registers a new one for the configured kind.
   @Override
   public final void run() {
      int flag = Collector.readFlag();
      Permission2 previous = this.holder.session;
      if (previous != null) {
         this.holder.plugin.removePermissions(new Permission2[]{previous});
      }

      if (flag == 0 && this.name == null) {
         return;
      }

      int kind = this.holder.plugin.getMaxConnections();
      Permission2 permission;
      if (flag == 0 && kind == 0) {
         permission = new DefaultPermission(this.holder);
      } else {
         if (flag == 0) {
            kind = this.holder.plugin.getMaxConnections();
         }

         if (kind != 1) {
            return;
         }

         permission = new GroupPermission(this.holder);
         if (flag != 0) {
            return;
         }
      }

      this.holder.session = permission;
      this.holder.plugin.addPermissions(new Permission2[]{permission});
   }
}
