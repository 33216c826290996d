package welsara;

/**
 * Kind of a punishment record; each kind but LINKED is kept in its own table (its DatabaseType).
 */
enum PunishmentType {
   BAN(DatabaseType.ALPHA),
   MUTE(DatabaseType.BETA),
   WARNING(DatabaseType.GAMMA),
   KICK(DatabaseType.DELTA),
   /**
    * LINKED has no table, so table() returns null for it.
    */
   LINKED(null);

   private final transient DatabaseType table;

   PunishmentType(DatabaseType table) {
      this.table = table;
   }

   public final DatabaseType table() {
      return this.table;
   }

   public static final PunishmentType[] all() {
      // values() gives a new array on each call.
      return values();
   }
}
