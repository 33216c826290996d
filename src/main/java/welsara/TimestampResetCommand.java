package welsara;

final class TimestampResetCommand extends BaseCommand {
   private static final String commandName = "";

   public TimestampResetCommand(PluginHost host) {
      super(commandName, host);
   }

   @Override
   public final void execute(Sender sender, String... args) {
      checkArgs$default(this, args, null, 2, null);
      // args[0] is read here on the command thread, while the update runs later in storage.
      String target = args[0];
      ((Storage)this.getHost().getModule(Storage.class)).submit(new TimestampResetTask(this, target, args));
   }
}
