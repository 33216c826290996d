package welsara;

// The server's command registry module: BaseCommand2 runs the commands the server hands to it.
final class BukkitCommandRegistry extends BaseCommand2 {
   public BukkitCommandRegistry(PluginHost owner) {
      super(owner);
   }
}
