package welsara;

final class CommandRunner extends BaseCommand {
   private static final transient String commandName = "";

   @Override
   public final void execute(CommandSender2 sender, String... args) {
      checkArgs$default(this, args, null, 2, null);
      Configuration config = (Configuration)this.getHost().getPlugin(Configuration.class);
      String target = args[0];
      String scope = Formatter.format(sender, args, config.getSettings().getMessageFormat(), this.getHost());
      CommandRegistry registry = (CommandRegistry)this.getHost().getPlugin(CommandRegistry.class);
      registry.submit(new CommandTask(this, target, scope));
   }

   public CommandRunner(PluginHost host) {
      super(commandName, host);
   }
}
