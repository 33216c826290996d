package welsara;

final class CommandRunner extends BaseCommand {
   private static final transient String commandName = "";

   @Override
   public final void execute(CommandSender2 sender, String... args) {
      checkArgs$default(this, args, (String)null, 2, (Object)null);
      Configuration config = (Configuration)this.getHost().getPlugin(Configuration.class);
      String arg1 = args[0];
      String arg2 = Formatter.format(sender, args, config.getSettings().getMessageFormat(), this.getHost());
      CommandRegistry registry = (CommandRegistry)this.getHost().getPlugin(CommandRegistry.class);
      registry.submit((Task)(new CommandTask(this, arg1, arg2)));
   }

   public CommandRunner(PluginHost h) {
      super(commandName, h);
   }
}
