package welsara;

// The permission listener AsyncUpdate registers on the proxy (platform 1), built over the DatabaseSetup it serves.
final class ProxySetupListener implements EventListener {
   protected final transient DatabaseSetup source;

   ProxySetupListener(DatabaseSetup source) {
      this.source = source;
   }
}
