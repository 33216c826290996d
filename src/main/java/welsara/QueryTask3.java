/*
 * Runnable that captures database handles, storage, plugin settings, a PlayerPeak and a timeout at
 * construction. When run, on whatever thread executes it, it calls storage.registerAll().
 */
package welsara;

import java.sql.Connection;
import java.sql.Statement;

final class QueryTask3 implements Runnable {

    protected final transient Entry primary;
    protected final transient Entry secondary;
    protected final transient String primaryName;
    protected final transient String secondaryName;
    protected final transient Entry tertiary;
    protected final transient String tertiaryName;
    protected final transient Statement statement;
    protected final transient Connection connection;
    protected final transient Storage storage;
    protected final transient PluginConfig pluginConfig;
    protected final transient PlayerPeak peak;
    protected final transient long timeout;

    /**
     * Package-private, so only code in the welsara package can build a task; each argument is
     * stored as given, with no null or range checks.
     */
    QueryTask3(Entry primary, Entry secondary, String primaryName, String secondaryName, Entry tertiary, String tertiaryName, Statement statement, Connection connection, Storage storage, PluginConfig pluginConfig, PlayerPeak peak, long timeout) {
        this.primary = primary;
        this.secondary = secondary;
        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
        this.tertiary = tertiary;
        this.tertiaryName = tertiaryName;
        this.statement = statement;
        this.connection = connection;
        this.storage = storage;
        this.pluginConfig = pluginConfig;
        this.peak = peak;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        // This call is the whole task body; any unchecked exception from registerAll propagates
        // out of run to the executing thread.
        storage.registerAll();
    }
}
