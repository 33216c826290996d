package welsara;

/**
 * The punishment tables, one for each PunishmentType but LINKED.
 */
enum DatabaseType {
   ALPHA,
   BETA,
   GAMMA,
   DELTA;

   /**
    * values() returns a fresh copy on each call, so a caller can change the array without
    * affecting others.
    */
   public static final DatabaseType[] types() {
      return values();
   }
}
