package welsara;

/**
 * Holds an offset and a position that both start at -1, plus a static key string; its static block
 * only loops on checks of the class's own name.
 */
final class A {
   protected transient int offset = -1;
   protected transient long position = -1L;
   protected static transient String key = "43940";

   static {
      while (!A.class.getName().endsWith("itebans.A")) {
      }

      Object marker = null;

      while (A.class.getName().charAt(4) != 98 && (A.class.getModifiers() & 8) != 0) {
      }
   }

   public A() {
   }
}
