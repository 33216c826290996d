package welsara;

/**
 * Subclasses such as ConfigBase2 run these checks first, since superclass initialization precedes
 * theirs.
 */
class hW extends hZ {
   protected static transient String encodedKey2 = "192351";
   protected static transient String encodedKey = "100098";

   static {
      // Stalls class initialization unless the class keeps its expected name.
      while(!hW.class.getSimpleName().equals("hW")) {
         ;
      }

      Object unused = null;

      while(!hW.class.getName().startsWith("welsara")) {
         ;
      }

   }
}
