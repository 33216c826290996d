package welsara;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import javax.sql.DataSource;

/**
 * The connection pool a DataSourceHolder keeps for a SQL store (none is written, so none is built). RetryTask adds
 * the connections it opens; the status command reads the counts.
 */
final class ConnectionPool {
   protected final transient String name;
   protected final transient PluginConfig settings;
   protected final transient long maxRetryDelay;
   private final transient DataSource source;
   /**
    * These are lock-free queues, because threads add and count connections at the same time;
    * size() walks the whole queue.
    */
   private final transient Collection idle = new ConcurrentLinkedQueue();
   private final transient Collection active = new ConcurrentLinkedQueue();
   private final transient Collection waiting = new ConcurrentLinkedQueue();
   /**
    * Volatile, so a change made on one thread is seen by readers on other threads.
    */
   private transient volatile int shutdownState;

   ConnectionPool(String name, PluginConfig settings, DataSource source, long maxRetryDelay) {
      this.name = name;
      this.settings = settings;
      this.source = source;
      this.maxRetryDelay = maxRetryDelay;
   }

   public static final int getShutdownState(ConnectionPool pool) {
      return pool.shutdownState;
   }

   // Opens a new connection; null when the database refuses it.
   public static final Entry poll(ConnectionPool pool) {
      try {
         return new Entry(pool.source.getConnection());
      } catch (SQLException e) {
         // The hook runs first, and then the refusal is reported as null instead of an exception.
         CatchHook.onCatch();
         return null;
      }
   }

   public static final Collection pool(ConnectionPool pool) {
      return pool.idle;
   }

   public static final DelegatingLogger logger(ConnectionPool pool) {
      return DelegatingLogger.getInstance(ConnectionPool.class);
   }

   // Logs the counts after the given tag.
   public final void execute(String... tags) {
      // The tags are joined with no separator to form the format; its arguments are, in order,
      // name, total, active, idle and waiting.
      logger(this).traceFormatted(String.join("", tags), this.name, this.totalConnections(), this.activeConnections(),
         this.idleConnections(), this.waitingThreads());
   }

   public final int activeConnections() {
      return this.active.size();
   }

   public final int idleConnections() {
      return this.idle.size();
   }

   public final int totalConnections() {
      // Waiting threads hold no connection, so they are not counted; for example, 3 active and 2
      // idle give 5.
      return this.active.size() + this.idle.size();
   }

   public final int waitingThreads() {
      return this.waiting.size();
   }
}
