package welsara;

import java.util.logging.Level;

final class ErrorReporter {
    protected static final transient ErrorReporter INSTANCE = new ErrorReporter();

    // Logs a failure raised by code outside the plug-in, such as an API listener, without stopping the caller.
    public final void report(PluginHost host, Throwable error) {
        // Logged at SEVERE with the stack trace; nothing is rethrown to the caller.
        host.getLogger().log(Level.SEVERE, String.valueOf(error), error);
    }

    private ErrorReporter() {
    }
}
