package welsara;

final class CommandExecutor3 extends BaseCommand {
   private static final transient String commandName = "";

   @Override
   public final void execute(CommandSender2 sender, String... args) {
      checkArgs$default(this, args, null, 2, null);
      Configuration config = (Configuration)this.getHost().getPlugin(Configuration.class);
      CommandRegistry registry = (CommandRegistry)this.getHost().getPlugin(CommandRegistry.class);
      registry.submit(new ListCommandTask(this, args, sender, config));
   }

   public CommandExecutor3(PluginHost host) {
      super(commandName, host);
   }
}
