package welsara;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.List;

/**
 * An open storage session. Storage hands one out and closes it after the job; NoOpSqlStore is the only kind
 * written (no SQL store: its table and column names are hidden).
 */
public abstract class StorageSession {
   // Flow values the callers branch on; each holds the value of the callers' working branch.
   private static transient int mode = 1;
   private static transient int stage;
   private static transient int flag;
   private static transient int size;
   /**
    * A single Limit is shared by all sessions, so configure changes it for every one of them.
    */
   public static final transient StorageSession.Limit INSTANCE = new StorageSession.Limit();
   protected final transient PluginHost host;
   protected final transient DatabaseSetup setup;
   protected final transient DataSourceHolder source;

   /**
    * Each session is tied to one host, one setup and one pool holder for its whole life.
    */
   protected StorageSession(PluginHost host, DatabaseSetup setup, DataSourceHolder source) {
      this.host = host;
      this.setup = setup;
      this.source = source;
   }

   /**
    * mode starts at 1. While it is non-zero, SyncStatementTask closes its session without a null
    * check.
    */
   public static final int mode() {
      return mode;
   }

   /**
    * stage, flag and size stay 0, since nothing in this class writes them.
    */
   public static final int stage() {
      return stage;
   }

   public static final int readFlag() {
      return flag;
   }

   public static final int size() {
      return size;
   }

   public abstract long currentTime();

   public abstract long getLastInsertId(String table, long fallback);

   public abstract StatementHandle getRecord(String key);

   public abstract void updateTimestamp(String key, long time);

   public abstract boolean hasTable(String table, String column, String value);

   public abstract Resolution getTableInfo(String name);

   public abstract List listColumns(String table);

   public abstract void insertRow(String table, String column, Category category);

   public abstract void deleteRows(String table, String column, String value);

   public abstract Collection fetchRecords(String query, PunishmentType type, String value);

   public abstract long countRows(Collection entries, long count);

   public abstract List listTables(String name);

   public abstract void dropTable(String table);

   public abstract DatabaseMetaData getMetaData();

   public abstract void runStatement(Connection connection, DatabaseType type, boolean flag);

   public abstract void flush();

   public abstract void reset();

   public abstract void insertEntry(String table, String column, Punishment entry);

   public abstract void upsertEntry(String table, String column, Punishment entry, boolean replace);

   public abstract boolean removeEntry(Punishment entry);

   public abstract void updateEntry(String table, String column, Punishment entry);

   public abstract void saveEntry(Punishment entry);

   public abstract Punishment findEntry(String table, String column, PunishmentType type);

   public abstract Punishment findEntryMatching(String table, String column, PunishmentType type, String value, boolean active);

   public abstract Punishment findEntryByKey(String table, String column, PunishmentType type, String key);

   public abstract Collection fetchPage(PunishmentType type, int page, int size);

   public abstract List queryTable(String table, String column, PunishmentType type, String value, boolean active);

   public abstract List selectRows(Resolution resolution, PunishmentType type, String value, boolean active);

   public abstract List mapResults(PunishmentType type, ResultSet results);

   public abstract Punishment mapRow(ResultSet results, PunishmentType type);

   public abstract void appendSql(Category category, CharSequence sql);

   public abstract int executeStatement(DatabaseType type);

   public abstract int executeUpdate(DatabaseType type, boolean flag);

   public abstract int getBatchSize();

   public abstract boolean isReadOnly();

   public abstract Statement createStatement();

   public abstract boolean isOpen();

   /**
    * Storage.run calls this once for every session it opened, including after a task has failed.
    */
   public abstract void close();

   /**
    * The session setting read from the config (default 6).
    */
   static final class Limit {
      /**
       * Volatile, so a value passed to configure on one thread is seen on others. It is 6 until
       * configured.
       */
      private transient volatile int value = 6;

      public final void configure(int value) {
         this.value = value;
      }
   }
}
