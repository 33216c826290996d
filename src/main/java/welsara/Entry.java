package welsara;

import java.sql.Connection;

/**
 * One pooled connection.
 */
final class Entry {
   protected final transient String id;
   protected final transient Connection connection;

   Entry(Connection connection) {
      this.connection = connection;
      // The id is the connection's toString(), so its form depends on the driver.
      this.id = String.valueOf(connection);
   }
}
