package welsara;

/**
 * Interface of three boolean state queries; initializing its begin$ constant runs a static routine
 * of class-name checks that then returns true.
 */
interface F {
   boolean begin$ = begin$();

   static boolean begin$() {
      while (!F.class.getName().endsWith("")) {
      }

      Object marker = null;

      while (F.class.getName().length() << 14 != 163840 && (F.class.getModifiers() & 1) == 0) {
      }

      return true;
   }

   boolean isValid();

   boolean isActive();

   boolean isReady();
}
