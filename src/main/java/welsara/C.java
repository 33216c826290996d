package welsara;

/**
 * Unchecked exception that carries an arbitrary value and uses that value's string form as its
 * message, so a catcher can read back the original object through getValue. A static names array
 * is shared through setNames and getNames, and the static block may install four empty slots there
 * when a non-null array is already set.
 */
public class C extends RuntimeException {
   private final transient Object value;
   private static transient String[] names;

   static {
      while (C.class.getName().length() != 10 && (C.class.getModifiers() & 4096) != 0) {
      }

      if (getNames() != null) {
         setNames(new String[4]);
      }

      Object marker = null;

      while (!C.class.getName().endsWith("itebans.C")) {
      }
   }

   public final Object getValue() {
      return this.value;
   }

   public C(Object value) {
      super(String.valueOf(value));
      this.value = value;
   }

   public static final void setNames(String... names) {
      C.names = names;
   }

   public static final String[] getNames() {
      return names;
   }
}
