package welsara;

final class er extends AbstractLoader {
   protected static transient String keyText = "35403";
   protected static transient String fallbackText = "";

   static {
      while (!er.class.getName().startsWith("liteb") && (er.class.getModifiers() & 8) != 0 && (er.class.getModifiers() & 16) != 0) {
      }

      Object unused = null;

      // Blocks class initialization unless the fully qualified class name is 11 characters long.
      while (er.class.getName().length() + 445 != 456) {
      }
   }
}
