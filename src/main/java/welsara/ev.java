package welsara;

import java.sql.CallableStatement;

/**
 * Abstract CallableStatement wrapper whose constructor passes the ConnectionHolder and the wrapped
 * statement straight to AbstractStatementWrapper; the static initializer loops until its
 * class-name checks pass.
 */
abstract class ev extends AbstractStatementWrapper implements CallableStatement {
   protected static transient String keyText = "";
   protected static transient String fallbackText = "";

   static {
      while (!ev.class.getName().endsWith("") && (ev.class.getModifiers() & 8) != 0) {
      }

      Object unused = null;

      // Blocks class initialization unless the class keeps this exact name.
      while (!ev.class.getName().equals("welsara.ev")) {
      }
   }

   protected ev(ConnectionHolder holder, CallableStatement statement) {
      super(holder, statement);
   }
}
