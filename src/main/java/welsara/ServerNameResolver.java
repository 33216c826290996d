package welsara;

// Names the server a punishment is issued on.
final class ServerNameResolver {
   protected static final transient ServerNameResolver instance = new ServerNameResolver();

   private ServerNameResolver() {
   }

   public final String resolve(Sender sender, PluginHost host) {
      // The sender is ignored: every punishment gets the configured server name.
      return ((Configuration) host.getModule(Configuration.class)).getSettings().getServerName();
   }
}
