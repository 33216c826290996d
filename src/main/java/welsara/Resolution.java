package welsara;

import java.util.Date;

/**
 * A player as storage knows them: name, uuid, last address and when that was seen.
 */
final class Resolution {
   private final transient String name;
   private final transient String uuid;
   private final transient String ip;
   private final transient Date date;

   /**
    * All four values are kept as given, with no null checks. The Date reference is stored, not
    * copied.
    */
   Resolution(String name, String uuid, String ip, Date date) {
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
      this.date = date;
   }

   public final String getName() {
      return this.name;
   }

   public final String getUuid() {
      return this.uuid;
   }

   public final String getIp() {
      return this.ip;
   }
}
