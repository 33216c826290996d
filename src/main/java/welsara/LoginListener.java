package welsara;

import fr.xephi.authme.events.LoginEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public final class LoginListener implements PluginListener {
    private final transient PluginHost provider;
    private static final transient String errorMessage;

    protected static String textA = "";

    static {
        // decodes the stored message text
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 125;
                    break;
                case 4:
                    key = 104;
                    break;
                case 5:
                    key = 91;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (33 ^ key));
        }
        errorMessage = new String(chars).intern();
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public final void onLogin(LoginEvent event) {
        String[] names = K.getNames();
        try {
            if (names == null) return;
            Player player = event.getPlayer();
            if (player == null) return;
            Sender sender = provider.toSender(player);
            String name = sender.getName();
            String id = sender.getUuid();
            String address = sender.getIp();
            Storage storage = (Storage) provider.getModule(Storage.class);
            provider.runSync(new LoginTask(storage, name, id, address));
        } catch (Throwable error) {
            provider.getLogger().severe(errorMessage);
            error.printStackTrace();
            provider.unregisterListeners(new PluginListener[]{this});
            ((Configuration) provider.getModule(Configuration.class)).getSettings().setLoginHookEnabled(false);
        }
    }

    public LoginListener(PluginHost plugin) {this.provider = plugin;}
}
