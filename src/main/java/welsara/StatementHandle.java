package welsara;

import java.io.Closeable;
import java.sql.PreparedStatement;

/**
 * A prepared statement a StorageSession hands out; Storage runs it, the caller closes it.
 */
final class StatementHandle implements Closeable {
   /**
    * Storage reads this field directly to execute it; closing belongs to this handle.
    */
   protected final transient PreparedStatement statement;

   StatementHandle(PreparedStatement statement) {
      this.statement = statement;
   }

   @Override
   public final void close() {
      try {
         this.statement.close();
      } catch (Throwable t) {
         // An SQLException from close comes out unchecked, so callers need no throws clause.
         throw sneakyThrow(t);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
