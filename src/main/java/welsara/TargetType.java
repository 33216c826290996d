package welsara;

/**
 * Kind of a punishment record; each kind but LINKED is kept in its own table (its DatabaseType).
 */
enum TargetType {
   BAN(DatabaseType.ALPHA),
   MUTE(DatabaseType.BETA),
   WARNING(DatabaseType.GAMMA),
   KICK(DatabaseType.DELTA),
   LINKED(null);

   private final transient DatabaseType table;

   TargetType(DatabaseType table) {
      this.table = table;
   }

   public final DatabaseType id() {
      return this.table;
   }

   public static final TargetType[] all() {
      return values();
   }
}
