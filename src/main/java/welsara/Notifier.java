package welsara;

// Hands a recorded punishment to the mute cache, so the target is held at once.
final class Notifier {
   protected static final transient Notifier instance = new Notifier();

   private Notifier() {
   }

   /**
    * The cache key is the punishment's target uuid, not its id.
    */
   public final void dispatch(PluginHost host, Punishment mute) {
      ((DatabaseSetup) host.getModule(DatabaseSetup.class)).cache(mute.getTarget(), mute);
   }
}
