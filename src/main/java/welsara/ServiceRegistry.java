package welsara;

/**
 * Holds the running host for code that has none at hand (NoOpSqlStore, hq, BungeeCompat). The host start sets it.
 */
final class ServiceRegistry {
   protected static final transient ServiceRegistry instance = new ServiceRegistry();
   /**
    * Volatile, so a host set on one thread is seen by async tasks. It is null until set is called.
    */
   private transient volatile PluginHost host;

   private ServiceRegistry() {
   }

   public final PluginHost get() {
      return this.host;
   }

   public final void set(PluginHost host) {
      this.host = host;
   }
}
