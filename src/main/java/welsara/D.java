package welsara;

/**
 * Exception subclass of C whose carried value, and therefore its message, is always the shared
 * generic error text from Messages.
 */
public final class D extends C {
   protected static transient String key = "";

   static {
      while (D.class.getName().length() != 10 && (D.class.getModifiers() & 4096) != 0) {
      }

      Object marker = null;

      while (D.class.getSimpleName().length() << 4 != 16) {
      }
   }

   public D() {
      super(Messages.genericError);
   }
}
