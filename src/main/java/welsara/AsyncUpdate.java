/*
 * Swaps the host listener kept in a DatabaseSetup. Each run first drops the current listener. It
 * then may register a server or proxy setup listener, chosen from StorageSession.readFlag and the
 * plugin's platform code. The new listener is stored in holder.listener before it is registered,
 * so the next run can find it and unregister it.
 */
package welsara;

final class AsyncUpdate implements Runnable {
   protected final transient String targetUuid;
   protected final transient DatabaseSetup holder;

   AsyncUpdate(DatabaseSetup holder, String targetUuid) {
      this.holder = holder;
      this.targetUuid = targetUuid;
   }

   // Unregisters the active listener, then registers a new one for the host's platform.
   @Override
   public final void run() {
      int flag = StorageSession.readFlag();
      HostListener previous = this.holder.listener;
      if (previous != null) {
         this.holder.plugin.unregisterListeners(new HostListener[]{previous});
      }

      // A zero flag with no target uuid ends here with no listener registered.
      if (flag == 0 && this.targetUuid == null) {
         return;
      }

      int platform = this.holder.plugin.getPlatform();
      HostListener listener;
      if (flag == 0 && platform == 0) {
         listener = new ServerSetupListener(this.holder);
      } else {
         if (flag == 0) {
            platform = this.holder.plugin.getPlatform();
         }

         // Any platform code other than 0 or 1 ends here without registering anything.
         if (platform != 1) {
            return;
         }

         listener = new ProxySetupListener(this.holder);
         // With a nonzero flag the proxy listener is built but is neither stored nor registered.
         if (flag != 0) {
            return;
         }
      }

      this.holder.listener = listener;
      this.holder.plugin.registerListeners(new HostListener[]{listener});
   }
}
