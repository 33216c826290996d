package welsara;

/**
 * Keeps a SQL store's connection pool (in a private field, as the status command reads it).
 */
final class DataSourceHolder {
   /**
    * Set once when the holder is built and never replaced.
    */
   private final transient ConnectionPool pool;

   DataSourceHolder(ConnectionPool pool) {
      this.pool = pool;
   }
}
