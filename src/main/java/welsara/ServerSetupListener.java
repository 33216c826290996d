package welsara;

// The permission listener AsyncUpdate registers on the server (platform 0), built over the DatabaseSetup it serves.
final class ServerSetupListener implements PluginListener {
   protected final transient DatabaseSetup source;

   ServerSetupListener(DatabaseSetup source) {
      // The field is final, so the DatabaseSetup cannot be swapped after construction.
      this.source = source;
   }
}
