package welsara;

// The proxy's command registry module: AbstractCommandPlugin registers every command with the proxy.
final class ProxyCommandRegistry extends AbstractCommandPlugin {
   /**
    * Adds nothing of its own; all of the work is in AbstractCommandPlugin.
    */
   public ProxyCommandRegistry(PluginHost owner) {
      super(owner);
   }
}
