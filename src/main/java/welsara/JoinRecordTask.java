package welsara;

// The join of a player on the server: records name, uuid and address, and holds and announces a mute they still have.
final class JoinRecordTask extends Lambda implements Task {
   protected final transient PlayerJoinTask login;
   protected final transient String uuid;
   protected final transient String address;
   protected final transient DatabaseSetup setup;
   protected final transient Configuration config;
   protected final transient String name;
   protected final transient Storage storage;

   JoinRecordTask(PlayerJoinTask login, String uuid, String address, DatabaseSetup setup, Configuration config, String name, Storage storage) {
      // Arity 1: accept takes the StorageSession.
      super(1);
      this.login = login;
      this.uuid = uuid;
      this.address = address;
      this.setup = setup;
      this.config = config;
      this.name = name;
      this.storage = storage;
   }

   @Override
   public final Object accept(Object value) {
      // Anything other than a StorageSession throws ClassCastException here.
      StorageSession session = (StorageSession) value;
      session.deleteRows(this.name, this.uuid, this.address);
      // The mute is looked up by both uuid and address.
      Punishment mute = session.findEntry(this.uuid, this.address, PunishmentType.MUTE);
      // Only a found mute is cached, and it is cached before the join is announced; without one
      // nothing is cached.
      if (mute != null) {
         this.setup.cache(this.uuid, mute);
         K.broadcastJoin(this.login.manager, this.login.player, this.uuid, this.name, this.address, mute, this.setup, this.config, session);
      }

      return Unit.instance;
   }
}
