package welsara;

// The mute command: its work is PunishCommand, run with an open store.
final class MuteCommand extends BaseCommand {
   private static final transient String commandName = "";

   public MuteCommand(PluginHost host) {
      super(commandName, host);
   }

   @Override
   public final void execute(Sender sender, String... args) {
      Storage storage = (Storage) this.getHost().getModule(Storage.class);
      storage.submit(new PunishCommand(this, this.getHost(), sender, args, storage));
   }

   /**
    * Returns the first online sender whose name matches, ignoring case, or null when none does.
    */
   public final Sender findPlayer(String name) {
      for (Sender player : this.getHost().getCommandSenders()) {
         if (player.getName().equalsIgnoreCase(name)) {
            return player;
         }
      }

      return null;
   }
}
