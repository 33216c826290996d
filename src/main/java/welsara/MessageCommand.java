package welsara;

// The mute command: its work is PunishCommand, run with an open store.
final class MessageCommand extends BaseCommand {
   private static final transient String commandName = "";

   public MessageCommand(PluginHost host) {
      super(commandName, host);
   }

   @Override
   public final void execute(CommandSender2 sender, String... args) {
      CommandRegistry registry = (CommandRegistry) this.getHost().getPlugin(CommandRegistry.class);
      registry.submit(new PunishCommand(this, this.getHost(), sender, args, registry));
   }

   public final CommandSender2 findPlayer(String name) {
      for (CommandSender2 player : this.getHost().getCommandSenders()) {
         if (player.getName().equalsIgnoreCase(name)) {
            return player;
         }
      }

      return null;
   }
}
