package welsara;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.bukkit.entity.Player;

final class PlayerJoinTask implements Runnable {
    protected final transient K manager;
    protected final transient Player player;

    PlayerJoinTask(K listener, final Player player) {
        this.manager = listener;
        this.player = player;
    }

    @Override
    public final void run() {
        final String[] names = K.getNames();
        final String name = BukkitHelpers.INSTANCE.nameOf(this.player);
        String hostAddress = null;
        // The address is read only when K.getNames() is not null. Otherwise null is passed on as
        // the address.
        if (names != null) {
            final InetSocketAddress address = this.player.getAddress();
            // A missing socket address or an unresolved one leaves hostAddress null instead of
            // throwing.
            if (address != null) {
                final InetAddress inetAddress = address.getAddress();
                if (inetAddress != null) {
                    hostAddress = inetAddress.getHostAddress();
                }
            }
        }
        final String uuid = this.player.getUniqueId().toString();
        final Storage storage = (Storage) K.getHost(this.manager).getModule(Storage.class);
        final Configuration configuration = (Configuration) K.getHost(this.manager).getModule(Configuration.class);
        final DatabaseSetup databaseSetup = (DatabaseSetup) K.getHost(this.manager).getModule(DatabaseSetup.class);
        // The three modules are looked up on this task's thread and then handed to JoinRecordTask.
        storage.submit(new JoinRecordTask(this, uuid, hostAddress, databaseSetup, configuration, name, storage));
    }

    protected static transient String label = "";
}
