package welsara;

/**
 * One punishment record of any PunishmentType.
 */
final class Punishment {
   /**
    * id and playerName are not final and not set by the constructor, so a new record has id 0 and
    * playerName null.
    */
   protected transient int id;
   protected transient String playerName;
   private final transient PunishmentType type;
   private final transient String uuid;
   private final transient String ip;
   private final transient String reason;
   private final transient String executorName;
   private final transient String executorUuid;
   private final transient long start;
   private final transient long until;
   private final transient String scope;
   private final transient String origin;
   private final transient boolean silent;
   private final transient boolean ipBased;
   private final transient boolean active;

   Punishment(PunishmentType type, String uuid, String ip, String reason, String executorName, String executorUuid, long start,
         long until, String scope, String origin, boolean silent, boolean ipBased, boolean active) {
      this.type = type;
      this.uuid = uuid;
      this.ip = ip;
      this.reason = reason;
      this.executorName = executorName;
      this.executorUuid = executorUuid;
      this.start = start;
      this.until = until;
      this.scope = scope;
      this.origin = origin;
      this.silent = silent;
      this.ipBased = ipBased;
      this.active = active;
   }

   public final int getId() {
      return this.id;
   }

   public final PunishmentType getType() {
      return this.type;
   }

   // The punished player's uuid.
   public final String getTarget() {
      return this.uuid;
   }

   // Set when storage knows the punished player's name.
   public final String getPlayerName() {
      return this.playerName;
   }

   public final String getIp() {
      return this.ip;
   }

   public final String getReason() {
      return this.reason;
   }

   public final String getExecutorName() {
      return this.executorName;
   }

   public final String getExecutorUuid() {
      return this.executorUuid;
   }

   public final long getStart() {
      return this.start;
   }

   public final long getUntil() {
      return this.until;
   }

   public final String getScope() {
      return this.scope;
   }

   public final String getOrigin() {
      return this.origin;
   }

   public final boolean isSilent() {
      return this.silent;
   }

   public final boolean isIpBased() {
      return this.ipBased;
   }

   public final boolean isActive() {
      return this.active;
   }

   // An end time of zero or less never ends.
   public final boolean isPermanent() {
      return this.until <= 0L;
   }

   public final boolean isExpired(long now) {
      // Example: with until 1000, the record is expired at now 1000 or later but not at 999. With
      // until 0 it is never expired.
      return !this.isPermanent() && this.until <= now;
   }

   // Whether this record is the given player's and applies where they are: no scope, their scope or this server.
   public final boolean matches(String uuid, String scope, String server) {
      // The uuid compare ignores case. A null stored uuid matches nobody, and so does a null
      // argument, since equalsIgnoreCase(null) is false.
      return this.uuid != null && this.uuid.equalsIgnoreCase(uuid)
         && (this.scope == null || this.scope.isEmpty() || this.scope.equalsIgnoreCase(scope) || this.scope.equalsIgnoreCase(server));
   }
}
