package welsara;

/**
 * Non-instantiable holder with a private constructor, whose only code is a static block of checks
 * on its own class name.
 */
final class G {
   static {
      while (G.class.getName().length() + 515 != 525 && (G.class.getModifiers() & 4096) != 0 && (G.class.getModifiers() & 1) == 0) {
      }

      Object marker = null;

      while (G.class.getName().length() << 4 != 160) {
      }
   }

   private G() {
   }
}
