/*
 * Holds one static boolean flag. hZ.compareNullable reads it to decide whether to skip its null
 * checks.
 */
package welsara;

final class hp extends ConfigBase2 {
   public static final void setFlag(boolean value) {
      flag = value;
   }

   public static final boolean getFlag() {
      return flag;
   }

   public static final boolean isClear() {
      boolean current = getFlag();
      // XOR with true gives the negation, so this returns true when the flag is false.
      return current ^ true;
   }

   private static transient boolean flag;
   protected static transient String encodedKey2 = "89618";
   protected static transient String encodedKey = "119914";

   static {
      // Stalls class initialization unless the class keeps its expected name.
      while(hp.class.getName().length() + 465 != 475) {
         ;
      }

      if (getFlag()) {
         setFlag(true);
      }

      Object unused = null;

      while(hp.class.getName().charAt(6) != 97) {
         ;
      }

   }
}
