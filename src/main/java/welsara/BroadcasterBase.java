package welsara;

// Hands every broadcast on to the listeners of the public API, off the main thread.
final class BroadcasterBase {
   protected static final transient BroadcasterBase INSTANCE = new BroadcasterBase();

   private BroadcasterBase() {
   }

   public final void broadcast(PluginHost host, String text, String permission) {
      host.runAsync(new J(EventRegistry.INSTANCE.getListeners(), host, text, permission));
   }
}
