package welsara;

/**
 * Keeps the highest player count seen on this server.
 */
final class PlayerPeak extends PluginModule {
   /**
    * Volatile so that a value set on one thread is seen by getPeak on others.
    */
   private transient volatile int peak;

   public PlayerPeak(PluginHost plugin) {
      super(plugin);
   }

   @Override
   public final void execute() {
   }

   public final int getPeak() {
      return this.peak;
   }

   public final void setPeak(int peak) {
      this.peak = peak;
   }
}
