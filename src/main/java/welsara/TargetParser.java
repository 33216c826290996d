package welsara;

/**
 * A lookup target as typed: a name or uuid (type 0) or an address (type 1).
 */
final class TargetParser {
   private final transient int type;

   private TargetParser(int type) {
      this.type = type;
   }

   public static final TargetParser parse(String target) {
      // Anything not taken for an address counts as a name or uuid.
      return new TargetParser(dc.looksLikeAddress(target) ? 1 : 0);
   }

   public final int type() {
      return this.type;
   }
}
