/*
 * Runs database statements through the Storage module taken from ServiceRegistry. executeQuery
 * hands back the ResultSet and does not close the statement here. executeUpdate closes the
 * statement through IoUtils.closeQuietly after running it, and passes any update error as the
 * primary error.
 */
package welsara;

import java.io.Closeable;
import java.sql.ResultSet;

final class hq {
   public static final ResultSet executeQuery(StatementHandle statement) {
      return ((Storage)ServiceRegistry.instance.get().getModule(Storage.class)).executeQuery(statement);
   }

   public static final int executeUpdate(StatementHandle statement) {
      try {
         Storage storage = (Storage)ServiceRegistry.instance.get().getModule(Storage.class);
         boolean flag = SenderHelpers.getFlag();
         Closeable resource = statement;
         Throwable primary = null;

         int result;
         try {
            result = storage.executeUpdate(statement);
         } catch (Throwable t) {
            CatchHook.onCatch();
            primary = t;
            // On failure the statement is closed with the error passed as primary, and the
            // original error is then rethrown.
            IoUtils.closeQuietly(resource, primary);
            throw t;
         }

         try {
            IoUtils.closeQuietly(resource, primary);
            // A non-null Placeholders flag returns the count early and leaves SenderHelpers
            // unchanged.
            if (Placeholders.getFlag() != null) {
               return result;
            }
         } catch (Throwable t) {
            CatchHook.onCatch();
            CatchHook.onCatch();
            throw t;
         }

         // SenderHelpers toggles only when Placeholders has no flag.
         SenderHelpers.setFlag(!flag);
         return result;
      } catch (Throwable t) {
         // Lets checked exceptions from storage or close pass without being declared.
         throw sneakyThrow(t);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   protected static transient String encodedKey2 = "197759";
   protected static transient String encodedKey = "98117";

   static {
      // Stalls class initialization unless the class keeps its expected name.
      while(!hq.class.getSimpleName().endsWith("q")) {
         ;
      }

      Object unused = null;

      while(hq.class.getName().charAt(4) != 97) {
         ;
      }

   }
}
