package welsara;

// Names the server a punishment is issued on.
final class Registry {
   protected static final transient Registry instance = new Registry();

   private Registry() {
   }

   public final String resolve(CommandSender2 sender, PluginHost host) {
      return ((Configuration) host.getPlugin(Configuration.class)).getSettings().getServerName();
   }
}
