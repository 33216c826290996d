package welsara;

/**
 * Keeps the highest player count seen on this server.
 */
final class LimitTracker extends Task2 {
   private transient volatile int peak;

   public LimitTracker(PluginHost plugin) {
      super(plugin);
   }

   @Override
   public final void execute() {
   }

   public final int getLimit() {
      return this.peak;
   }

   public final void submit(int peak) {
      this.peak = peak;
   }
}
