package welsara;

import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Base of the prepared statements that pass calls to the statement they wrap.
 */
abstract class DelegatingPreparedStatement {
   protected final transient PreparedStatement delegate;

   protected DelegatingPreparedStatement(PreparedStatement delegate) {
      this.delegate = delegate;
   }

   public void close() {
      try {
         this.delegate.close();
      } catch (Throwable t) {
         // Any failure on close, SQLException included, leaves as unchecked, so close needs no
         // throws clause.
         throw sneakyThrow(t);
      }
   }

   @Deprecated
   public void setUnicodeStream(int parameterIndex, InputStream stream, int length) throws SQLException {
      this.delegate.setUnicodeStream(parameterIndex, stream, length);
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased and never checked at run time, so the throwable passes through
      // unchanged.
      throw (T) thrown;
   }
}
