package welsara;

// Hands every broadcast on to the listeners of the public API, off the main thread.
final class ApiBroadcaster {
   protected static final transient ApiBroadcaster INSTANCE = new ApiBroadcaster();

   private ApiBroadcaster() {
   }

   public final void broadcast(PluginHost host, String text, String permission) {
      host.runAsync(new J(EventRegistry.INSTANCE.getListeners(), host, text, permission));
   }
}
