package welsara;

final class HostSetup {
   // Makes the running host reachable to the code that has none at hand (ServiceRegistry's users).
   static final void apply(PluginHost host) {
      ServiceRegistry.instance.set(host);
   }

   /**
    * Private: the class is used only through its static apply.
    */
   private HostSetup() {
   }
}
