package welsara;

// The server scope a listing or check runs in. The argument that names another scope has a hidden prefix,
// so the configured scope is the one used.
final class Formatter {
   private Formatter() {
   }

   public static final String format(Sender sender, String[] args, String scope, PluginHost host) {
      return scope;
   }
}
