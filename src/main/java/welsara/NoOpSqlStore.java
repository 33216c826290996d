/*
 * Implements every StorageSession operation without touching a database. Writes do nothing, and
 * lookups return null, false, -1, 0 or an empty list from IntArrayHolder. The four calls that must
 * return a record handle, metadata, a mapped row or a statement throw
 * UnsupportedOperationException instead. It reports itself read-only and never open.
 */
package welsara;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Collection;
import java.util.List;

public final class NoOpSqlStore extends StorageSession {
   public NoOpSqlStore() {
      // ServiceRegistry.instance.get() is called twice and must not return null, or construction
      // fails with NullPointerException; the third argument passed to the superclass is null.
      super(ServiceRegistry.instance.get(), (DatabaseSetup)ServiceRegistry.instance.get().getModule(DatabaseSetup.class), null);
   }

   @Override
   public final long currentTime() {
      // Uses the local wall clock in milliseconds, since no database is queried.
      return System.currentTimeMillis();
   }

   @Override
   public final long getLastInsertId(String table, long fallback) {
      // Returns -1 for every table, whatever fallback is passed.
      return -1L;
   }

   @Override
   public final StatementHandle getRecord(String key) {
      // Callers expecting a record handle get UnsupportedOperationException rather than null.
      throw new UnsupportedOperationException();
   }

   @Override
   public final void updateTimestamp(String key, long time) {
   }

   @Override
   public final boolean hasTable(String table, String column, String value) {
      // Reports every table as absent.
      return false;
   }

   @Override
   public final Resolution getTableInfo(String name) {
      // Returns null rather than an empty Resolution, so callers must handle null.
      return null;
   }

   @Override
   public final List listColumns(String table) {
      return IntArrayHolder.emptyList();
   }

   @Override
   public final void insertRow(String table, String column, Category category) {
   }

   @Override
   public final void deleteRows(String table, String column, String value) {
   }

   @Override
   public final Collection fetchRecords(String query, PunishmentType type, String value) {
      return IntArrayHolder.emptyList();
   }

   @Override
   public final long countRows(Collection entries, long count) {
      // Returns the given count unchanged and ignores entries, so a count of 5 returns 5 even for
      // an empty collection.
      return count;
   }

   @Override
   public final List listTables(String name) {
      return IntArrayHolder.emptyList();
   }

   @Override
   public final void dropTable(String table) {
   }

   @Override
   public final DatabaseMetaData getMetaData() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void runStatement(Connection connection, DatabaseType type, boolean flag) {
   }

   @Override
   public final void flush() {
   }

   @Override
   public final void reset() {
   }

   @Override
   public final void insertEntry(String table, String column, Punishment entry) {
   }

   @Override
   public final void upsertEntry(String table, String column, Punishment entry, boolean replace) {
   }

   @Override
   public final boolean removeEntry(Punishment entry) {
      // Always reports that nothing was removed.
      return false;
   }

   @Override
   public final void updateEntry(String table, String column, Punishment entry) {
   }

   @Override
   public final void saveEntry(Punishment entry) {
   }

   @Override
   public final Punishment findEntry(String table, String column, PunishmentType type) {
      // No entry is ever found for any type; the two find methods below also return null.
      return null;
   }

   @Override
   public final Punishment findEntryMatching(String table, String column, PunishmentType type, String value, boolean active) {
      return null;
   }

   @Override
   public final Punishment findEntryByKey(String table, String column, PunishmentType type, String key) {
      return null;
   }

   @Override
   public final Collection fetchPage(PunishmentType type, int page, int size) {
      return IntArrayHolder.emptyList();
   }

   @Override
   public final List queryTable(String table, String column, PunishmentType type, String value, boolean active) {
      return IntArrayHolder.emptyList();
   }

   @Override
   public final List selectRows(Resolution resolution, PunishmentType type, String value, boolean active) {
      return IntArrayHolder.emptyList();
   }

   @Override
   public final List mapResults(PunishmentType type, ResultSet results) {
      return IntArrayHolder.emptyList();
   }

   @Override
   public final Punishment mapRow(ResultSet results, PunishmentType type) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void appendSql(Category category, CharSequence sql) {
   }

   @Override
   public final int executeStatement(DatabaseType type) {
      // Reports zero statements or rows executed; executeUpdate below does the same.
      return 0;
   }

   @Override
   public final int executeUpdate(DatabaseType type, boolean flag) {
      return 0;
   }

   @Override
   public final int getBatchSize() {
      return 0;
   }

   @Override
   public final boolean isReadOnly() {
      // Always read-only, which matches writes that are silently dropped.
      return true;
   }

   @Override
   public final Statement createStatement() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean isOpen() {
      // Never reports an open connection, and close below has nothing to release.
      return false;
   }

   @Override
   public final void close() {
   }
}
