package welsara;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public final class Settings2 extends BukkitPlayerSource implements PluginListener {
    private static final transient Player[] EMPTY_PLAYERS = new Player[0];
    private static transient Method onlinePlayersMethod;
    private static final boolean hasOnlineMethod;
    protected transient Player[] players;
    private final transient Runnable refreshTask;
    private static transient String[] flowKeys;
    protected static transient String tag = "";

    public Settings2(PluginHost plugin) {
        super(plugin);
        this.players = EMPTY_PLAYERS;
        this.refreshTask = new PlayerListRefresh(this);
    }

    static {
        while (Settings2.class.getName().charAt(10) != 't') {
        }
        setFlowKeys(new String[1]);
        final char[] chars = "".toCharArray();
        int index = 0;
        // the name of the Bukkit method is stored XOR-encoded and decoded in place
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 54;
                    break;
                case 4:
                    key = 91;
                    break;
                case 5:
                    key = 109;
                    break;
                default:
                    key = 12;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (6 ^ key));
            index++;
        } while (index < chars.length);
        final String methodName = new String(chars).intern();
        try {
            final Method method = Bukkit.class.getMethod(methodName);
            Settings2.onlinePlayersMethod = (!method.getReturnType().isAssignableFrom(Collection.class)) ? method : null;
            hasOnlineMethod = Settings2.onlinePlayersMethod != null;
        }
        catch (Throwable t) {
            Debugger.trace();
            throw new RuntimeException(t);
        }
        while (Settings2.class.getName().length() << 9 != 5632) {
        }
    }

    public static final Player[] getOnlinePlayers() {
        try {
            final String[] keys = getFlowKeys();
            if (Settings2.hasOnlineMethod) {
                // older Bukkit versions return the players as an array
                return (Player[]) Settings2.onlinePlayersMethod.invoke(null);
            }
            final Collection<? extends Player> onlinePlayers = Bukkit.getOnlinePlayers();
            if (keys != null && onlinePlayers.isEmpty()) {
                return Settings2.EMPTY_PLAYERS;
            }
            return onlinePlayers.toArray(Settings2.EMPTY_PLAYERS);
        }
        catch (Throwable t) {
            Debugger.trace();
            throw sneakyThrow(t);
        }
    }

    @Override
    public final int getPlayerCount() {
        return this.players.length;
    }

    @Override
    public final Object[] getOnlinePlayerArray() {
        return this.players;
    }

    @Override
    public final Sender[] getPlayers() {
        final String[] keys = getFlowKeys();
        final Player[] players = this.players;
        final int length = players.length;
        if (keys != null && length == 0) {
            return Sender.emptyArray;
        }
        final Sender[] array = new Sender[length];
        int index = 0;
        try {
            for (final Player player : players) {
                if (keys == null) {
                    return array;
                }
                array[index++] = this.plugin.toSender(player);
            }
        }
        catch (RuntimeException e) {
            Debugger.trace();
            throw e;
        }
        return array;
    }

    @Override
    public final void onStart() {
        try {
            this.players = Settings2.EMPTY_PLAYERS;
            final PluginHost host = this.plugin;
            final Object[] args = MethodTable.args(new HostListener[] { this });
            final Method method = MethodTable.lookup(14292508263922425L);
            try {
                method.invoke(host, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void execute() {
        try {
            final Object[] noArgs = MethodTable.noArgs();
            final Method method = MethodTable.lookup(10363699487374778L);
            try {
                method.invoke(this, noArgs);
            }
            catch (InvocationTargetException e) {
                Debugger.trace();
                throw e.getTargetException();
            }
            final PluginHost host = this.plugin;
            final Object[] args = MethodTable.args(this);
            final Method method1 = MethodTable.lookup(10454690123576619L);
            try {
                method1.invoke(host, args);
            }
            catch (InvocationTargetException e) {
                Debugger.trace();
                throw e.getTargetException();
            }
            final PluginHost host1 = this.plugin;
            final Object[] args1 = MethodTable.args(new HostListener[] { this });
            final Method method2 = MethodTable.lookup(10319181786716831L);
            try {
                method2.invoke(host1, args1);
            }
            catch (InvocationTargetException e) {
                Debugger.trace();
                throw e.getTargetException();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public final void onPlayerJoin(final PlayerJoinEvent event) {
        this.refreshPlayers();
        this.plugin.runSync(new UpdateTask(this));
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public final void onPlayerQuit(final PlayerQuitEvent event) {
        this.plugin.runSync(new PlayerQuitTask(this, event.getPlayer()));
        this.refreshPlayers();
    }

    public final void refreshPlayers() {
        this.players = getOnlinePlayers();
        this.plugin.runSyncLater(this.refreshTask, 1L);
    }

    static final PluginHost hostFor(final Settings2 source) {
        return source.plugin;
    }

    static final PluginHost hostOf(final Settings2 source) {
        return source.plugin;
    }

    public static final void setFlowKeys(final String... keys) {
        Settings2.flowKeys = keys;
    }

    public static final String[] getFlowKeys() {
        return Settings2.flowKeys;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
