package welsara;

// The base of the staff commands: ClassScanner builds every @Scanned subclass with the host.
@Scanned
abstract class BaseCommand implements Subcommand, CommandCompanion {
   // The patterns of a duration argument (amount and unit) are hidden strings.
   private static final transient RegexReplacer amountFilter = new RegexReplacer("");
   private static final transient RegexReplacer unitFilter = new RegexReplacer("");
   private static transient int depth;
   private final transient String name;
   private final transient PluginHost host;

   public BaseCommand(String name, PluginHost host) {
      this.name = name;
      this.host = host;
   }

   @Override
   public final String getName() {
      return this.name;
   }

   public final PluginHost getHost() {
      return this.host;
   }

   // The stored player a name, uuid or address stands for; an unknown one is answered with the not-found message.
   public final Resolution resolve(String name) {
      StorageSession session = ((Storage) this.host.getModule(Storage.class)).openSession();

      try {
         Resolution resolution = session.getTableInfo(name);
         if (resolution == null) {
            messenger.throwError(Messages.NOT_FOUND);
         }

         return resolution;
      } finally {
         session.close();
      }
   }

   // With no argument the usage is sent back instead of running the command.
   public static final void checkArgs$default(BaseCommand command, String[] args, String usage, int mask, Object marker) {
      if ((mask & 2) != 0) {
         usage = Messages.usageMessage.toString();
      }

      if (args.length == 0) {
         messenger.throwError(usage);
      }
   }

   public static final void send(Sender sender, CharSequence message) {
      messenger.sendWrapped(sender, message);
   }

   public static final String join(Object[] items, String separator) {
      return PlayerMessenger.joinWithDefaults(messenger, items, separator, 0, 0, 12, null);
   }

   public static final RegexReplacer getAmountFilter() {
      return amountFilter;
   }

   public static final RegexReplacer getUnitFilter() {
      return unitFilter;
   }

   public static final int getDepth() {
      return depth;
   }

   public static final void setDepth(int depth) {
      BaseCommand.depth = depth;
   }
}
