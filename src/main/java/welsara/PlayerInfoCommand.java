package welsara;

final class PlayerInfoCommand extends BaseCommand {
   private static final transient String commandName = "";

   @Override
   public final void execute(Sender sender, String... args) {
      // Checks the argument count before args[0] is read below.
      checkArgs$default(this, args, null, 2, null);
      Configuration config = (Configuration)this.getHost().getModule(Configuration.class);
      String target = args[0];
      // The scope is built from the whole argument list and the configured message format.
      String scope = Formatter.format(sender, args, config.getSettings().getMessageFormat(), this.getHost());
      Storage storage = (Storage)this.getHost().getModule(Storage.class);
      storage.submit(new CommandTask(this, target, scope));
   }

   public PlayerInfoCommand(PluginHost host) {
      super(commandName, host);
   }
}
