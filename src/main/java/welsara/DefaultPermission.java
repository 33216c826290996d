package welsara;

// The permission listener AsyncUpdate registers on the server (platform 0), built over the DatabaseSetup it serves.
final class DefaultPermission implements PluginListener {
   protected final transient DatabaseSetup source;

   DefaultPermission(DatabaseSetup source) {
      this.source = source;
   }
}
