package welsara;

final class HistoryCommand extends BaseCommand {
   private static final transient String commandName = "";

   @Override
   public final void execute(Sender sender, String... args) {
      checkArgs$default(this, args, null, 2, null);
      Configuration config = (Configuration)this.getHost().getModule(Configuration.class);
      Storage storage = (Storage)this.getHost().getModule(Storage.class);
      // The listing is passed to storage's submit, with args passed unchanged.
      storage.submit(new ListCommandTask(this, args, sender, config));
   }

   public HistoryCommand(PluginHost host) {
      super(commandName, host);
   }
}
