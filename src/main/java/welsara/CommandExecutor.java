package welsara;

final class CommandExecutor extends BaseCommand {
   private static final String commandName = "";

   public CommandExecutor(PluginHost host) {
      super(commandName, host);
   }

   @Override
   public final void execute(CommandSender2 sender, String... args) {
      checkArgs$default(this, args, null, 2, null);
      String target = args[0];
      ((CommandRegistry)this.getHost().getPlugin(CommandRegistry.class)).submit(new ReloadTask(this, target, args));
   }
}
