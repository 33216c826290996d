package welsara;

import java.sql.ResultSet;
import java.util.Collections;
import java.util.Set;
import java.util.logging.Level;

/**
 * The storage module: hands out StorageSessions and runs queued Tasks with one, off the main thread. No SQL store is
 * written (its table and column names are hidden), so the StorageSession is a NoOpSqlStore and there is no pool, no remote
 * server and no cross-server sync.
 */
class Storage extends PluginModule {
   // Storage types that carry cross-server sync; their names are hidden, so none is listed.
   protected static final transient Set storageTypes = Collections.emptySet();
   protected static final transient Storage.Names formatter = new Storage.Names();

   public Storage(PluginHost plugin) {
      super(plugin);
   }

   @Override
   public void execute() {
   }

   public StorageSession openSession() {
      return new NoOpSqlStore();
   }

   public final void submit(Task task) {
      // The task runs on the host's async executor, and any failure goes to handleError, never
      // back to the caller.
      this.plugin.runAsync(() -> this.run(task));
   }

   // Runs the task with an open StorageSession and closes it; a failure is reported, not thrown.
   final void run(Task task) {
      // Stays null until openSession returns, so the finally block skips close if opening itself
      // failed.
      StorageSession session = null;
      try {
         session = this.openSession();
         task.accept(session);
      } catch (Throwable t) {
         // Throwable is caught, not just Exception, so errors are logged too and the session still
         // closes.
         this.handleError(t);
      } finally {
         if (session != null) {
            session.close();
         }
      }
   }

   public final void handleError(Throwable error) {
      // String.valueOf gives the log line a non-null message even when the error has none.
      this.plugin.getLogger().log(Level.SEVERE, String.valueOf(error), error);
   }

   public final ResultSet executeQuery(StatementHandle statement) {
      try {
         // SQL failures are rethrown undeclared. The statement stays open for the caller to close.
         return statement.statement.executeQuery();
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   public final int executeUpdate(StatementHandle statement) {
      try {
         return statement.statement.executeUpdate();
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Whether cross-server sync is in use: a sync-capable storage type with sync switched on.
   public final boolean isActive() {
      PluginConfig settings = ((Configuration) this.plugin.getModule(Configuration.class)).getSettings();
      // storageTypes is empty, so this is always false whatever the sync setting.
      return storageTypes.contains(settings.getStorageType()) && settings.isSyncEnabled();
   }

   public final String serverId() {
      return ((Configuration) this.plugin.getModule(Configuration.class)).getSettings().getServerId();
   }

   public final String serverName() {
      return ((Configuration) this.plugin.getModule(Configuration.class)).getSettings().getServerName();
   }

   // The pool of a SQL store; none is written.
   public final DataSourceHolder dataSource() {
      return null;
   }

   // The remote server the sync last heard from; without sync there is none.
   public final SyncServer currentHandler() {
      return null;
   }

   // Drops and rebuilds the store on reload; a NoOpSqlStore holds nothing to rebuild.
   public final void clear() {
   }

   public final void registerAll() {
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Display names of the storage types; the names are hidden, so a type shows as it is configured.
    */
   static final class Names {
      public final String format(String type) {
         // The configured text comes back unchanged, null included.
         return type;
      }
   }
}
