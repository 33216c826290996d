package welsara;

// The storage command: status, settings reload, raw query, a player record and the store's flush, each run off
// the main thread. The names of the command and of its actions are hidden strings.
final class Database extends BaseCommand {
   private static final transient String commandName = "";
   private static final transient String statusAction = "";
   private static final transient String reloadAction = "";
   private static final transient String queryAction = "";
   private static final transient String recordAction = "";
   private static final transient String flushAction = "";

   public Database(PluginHost host) {
      super(commandName, host);
   }

   @Override
   public final void execute(Sender sender, String... args) {
      checkArgs$default(this, args, null, 2, null);
      PluginHost host = this.getHost();
      Configuration config = (Configuration) host.getModule(Configuration.class);
      Storage storage = (Storage) host.getModule(Storage.class);
      // args[0] is read without a guard, so the check above must leave at least one argument.
      String action = args[0];
      // Actions are matched ignoring case; a name that matches none ends with the usage message.
      if (action.equalsIgnoreCase(statusAction)) {
         host.runAsync(new StatusTask(this, storage, sender, config, host));
      } else if (action.equalsIgnoreCase(reloadAction)) {
         host.runAsync(new ReportingTask(this, config.getSettings(), config.getSettings(), config, host, storage, sender));
      } else if (action.equalsIgnoreCase(queryAction)) {
         host.runAsync(new QueryTask2(this, storage, sender, args, config));
      } else if (action.equalsIgnoreCase(recordAction)) {
         host.runAsync(new StatementTask(this, storage, args, sender));
      } else if (action.equalsIgnoreCase(flushAction)) {
         host.runAsync(new FlushTask(this, storage, sender));
      } else {
         messenger.throwError(Messages.usageMessage);
      }
   }

   public static final void process(Storage storage, Sender sender) {
      StorageSession session = storage.openSession();

      // The session is closed even if the flush throws.
      try {
         session.flush();
      } finally {
         session.close();
      }

      // The reply is sent only after a flush that succeeded; if the flush throws, the sender hears
      // nothing.
      send(sender, Messages.message);
   }
}
