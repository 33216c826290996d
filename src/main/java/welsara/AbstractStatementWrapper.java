package welsara;

import java.sql.Statement;

/**
 * Base of the statements a ConnectionHolder hands out.
 */
abstract class AbstractStatementWrapper {
   protected final transient ConnectionHolder connection;
   protected final transient Statement delegate;

   protected AbstractStatementWrapper(ConnectionHolder connection, Statement delegate) {
      this.connection = connection;
      this.delegate = delegate;
   }
}
