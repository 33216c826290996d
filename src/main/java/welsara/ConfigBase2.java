package welsara;

/**
 * Adds no members of its own beyond a key and this package check.
 */
class ConfigBase2 extends hW {
   protected static transient String encodedKey = "110511";

   static {
      // Stalls class initialization unless the class stays in its expected package.
      while(!ConfigBase2.class.getName().startsWith("welsara")) {
         ;
      }

      Object unused = null;

      while(!ConfigBase2.class.getName().startsWith("welsara")) {
         ;
      }

   }
}
