/*
 * Fixes the three Checks answers for every subclass: valid and ready are always true, active is
 * always false, and final stops overriding.
 */
package welsara;

abstract class AbstractFlagged implements Checks {
   protected static transient String emptyText = "";
   protected static transient String codeText = "18752";

   @Override
   public final boolean isValid() {
      return true;
   }

   @Override
   public final boolean isActive() {
      return false;
   }

   @Override
   public final boolean isReady() {
      return true;
   }
}
