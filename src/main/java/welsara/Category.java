package welsara;

/**
 * Kind of a cross-server sync message; IndexedValues reads a kind back by its index.
 */
enum Category {
   PING,
   HANDLER,
   LOOKUP,
   TRIGGER,
   PUBLIC,
   SILENT,
   STATEMENT;

   public static final Category[] all() {
      return values();
   }
}
