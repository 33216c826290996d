/*
 * Compares two Comparables. Identical references give 0 and null sorts before any non-null value,
 * unless hp's flag is set.
 */
package welsara;

class hZ {
   public static final int compareNullable(Comparable a, Comparable b) {
      boolean flag = hp.getFlag();
      // With hp's flag true the null checks are skipped, so compareTo is called directly and a
      // null a throws NullPointerException.
      if (!flag) {
         if (a == b) {
            return 0;
         }

         if (a == null) {
            return -1;
         }

         if (b == null) {
            return 1;
         }
      }

      return a.compareTo(b);
   }

   protected static transient String encodedKey = "56021";

   static {
      // Stalls class initialization unless the class keeps its expected name.
      while(!hZ.class.getName().equals("welsara.hZ") && (hZ.class.getModifiers() & 8) != 0) {
         ;
      }

      Object unused = null;

      while(hZ.class.getSimpleName().charAt(1) != 90) {
         ;
      }

   }
}
