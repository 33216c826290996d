package welsara;

/**
 * Keeps the highest player count seen on this server.
 */
final class LimitTracker extends Task2 {
   private transient volatile int limit;

   public LimitTracker(PluginHost plugin) {
      super(plugin);
   }

   @Override
   public final void execute() {
   }

   public final int getLimit() {
      return this.limit;
   }

   public final void submit(int limit) {
      this.limit = limit;
   }
}
