package welsara;

/**
 * The punishment tables, one for each TargetType but LINKED.
 */
enum DatabaseType {
   ALPHA,
   BETA,
   GAMMA,
   DELTA;

   public static final DatabaseType[] types() {
      return values();
   }
}
