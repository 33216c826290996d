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
      Permission previous = this.holder.activePermission;
      if (previous != null) {
         DatabaseSetup.getRemover(this.holder).removePermissions(new Permission[]{previous});
      }

      if (flag == 0 && this.name == null) {
         return;
      }

      int kind = DatabaseSetup.getPrimaryType(this.holder).getKind();
      Permission permission;
      if (flag == 0 && kind == 0) {
         permission = new DefaultPermission(DatabaseSetup.getDefaultSource(this.holder));
      } else {
         if (flag == 0) {
            kind = DatabaseSetup.getSecondaryType(this.holder).getKind();
         }

         if (kind != 1) {
            return;
         }

         permission = new GroupPermission(DatabaseSetup.getGroupSource(this.holder));
         if (flag != 0) {
            return;
         }
      }

      this.holder.activePermission = permission;
      DatabaseSetup.getAdder(this.holder).addPermissions(new Permission[]{permission});
   }
}
