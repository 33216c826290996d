package welsara;

/**
 * AssertionError subclass that adds no behaviour of its own, only a static key field and a static
 * block of class-name checks.
 */
public final class GuardError extends AssertionError {
   protected static transient String key = "";

   static {
      while (!GuardError.class.getSimpleName().startsWith("") && (GuardError.class.getModifiers() & 8) != 0) {
      }

      Object marker = null;

      while (GuardError.class.getName().charAt(0) != 108) {
      }
   }
}
