package welsara;

// A shared flow flag (ClassScanner runs its real branch while it is 0) and the texts around a table row.
final class Flags {
   protected static final transient String SEPARATOR = "";
   protected static final transient String LINE_PREFIX = "";
   private static transient int flag;
   /**
    * Starts at 1 and is never changed in this class.
    */
   private static transient int altFlag = 1;

   private Flags() {
   }

   public static final int get() {
      return flag;
   }

   /**
    * Not synchronized, so a value set on one thread may not be seen right away by others.
    */
   public static final void set(int value) {
      flag = value;
   }

   public static final int getAlt() {
      return altFlag;
   }

   public static final String format(CharSequence value) {
      // A null value gives the text "null" instead of throwing.
      return String.valueOf(value);
   }
}
