// Stand-in for a BungeeCord proxy, which no registry serves: a ProxyServer with no network side. It loads the plug-in
// jars of a folder through BungeeCord's own PluginManager (detectPlugins, loadPlugins, enablePlugins), hands each
// console line to the plug-ins' commands, and disables the plug-ins at the end of the input. No player connects.
// Run: java -cp <this stand-in and the BungeeCord API> standin.BungeeProxy <plugins folder> (the plug-in jar stays off
// the class path: BungeeCord loads it with its own plug-in class loader).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.ScheduledTask;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public final class BungeeProxy extends ProxyServer {
    private final Logger logger = Logger.getLogger("Proxy");
    private final File pluginsFolder;
    private final PluginManager pluginManager;
    private final Scheduler scheduler = new Scheduler();
    private final Console console = new Console();
    private final Set<String> channels = ConcurrentHashMap.newKeySet();
    private ConfigurationAdapter configurationAdapter;
    private ReconnectHandler reconnectHandler;

    private BungeeProxy(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        ProxyServer.setInstance(this);
        this.pluginManager = new PluginManager(this);
    }

    public static void main(String[] args) throws Exception {
        System.setErr(System.out); // one console: log lines and printed traces in the order they happen
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        BungeeProxy proxy = new BungeeProxy(new File(args.length > 0 ? args[0] : "plugins"));
        PluginManager plugins = proxy.getPluginManager();
        plugins.detectPlugins(proxy.pluginsFolder);
        plugins.loadPlugins();
        plugins.enablePlugins();
        proxy.logger.info("Plug-ins loaded: " + plugins.getPlugins().size());

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            proxy.logger.info("Console: " + line);
            if (!plugins.dispatchCommand(proxy.console, line)) {
                proxy.console.sendMessage("Unknown command: " + line);
            }
        }
        proxy.stop();
    }

    /**
     * This disables the plug-ins on the calling thread and returns; BungeeCord stops on a thread
     * of its own and exits the JVM.
     */
    @Override
    public void stop() {
        List<Plugin> loaded = new ArrayList<>(pluginManager.getPlugins());
        Collections.reverse(loaded);
        for (Plugin plugin : loaded) {
            try {
                logger.info("Disabling " + plugin.getDescription().getName());
                plugin.onDisable();
            } catch (Throwable t) {
                logger.log(Level.WARNING, "Exception disabling " + plugin.getDescription().getName(), t);
            }
            pluginManager.unregisterCommands(plugin);
            pluginManager.unregisterListeners(plugin);
            scheduler.cancel(plugin);
        }
        scheduler.shutdown();
    }

    @Override
    public void stop(String reason) {
        logger.info(reason);
        stop();
    }

    @Override
    public String getName() {
        return "BungeeCord stand-in";
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public String getTranslation(String name, Object... args) {
        // The name itself is the pattern here; BungeeCord first looks it up in its message bundle.
        return MessageFormat.format(name, args);
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Collection<ProxiedPlayer> getPlayers() {
        return Collections.emptyList();
    }

    @Override
    public ProxiedPlayer getPlayer(String name) {
        return null;
    }

    @Override
    public ProxiedPlayer getPlayer(UUID uuid) {
        return null;
    }

    @Override
    public Map<String, ServerInfo> getServers() {
        return Collections.emptyMap();
    }

    @Override
    public ServerInfo getServerInfo(String name) {
        return null;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ConfigurationAdapter getConfigurationAdapter() {
        // This is null until a plug-in sets one; BungeeCord starts with its YAML adapter.
        return configurationAdapter;
    }

    @Override
    public void setConfigurationAdapter(ConfigurationAdapter adapter) {
        this.configurationAdapter = adapter;
    }

    @Override
    public ReconnectHandler getReconnectHandler() {
        return reconnectHandler;
    }

    @Override
    public void setReconnectHandler(ReconnectHandler handler) {
        this.reconnectHandler = handler;
    }

    @Override
    public void registerChannel(String channel) {
        channels.add(channel);
    }

    @Override
    public void unregisterChannel(String channel) {
        channels.remove(channel);
    }

    @Override
    public Collection<String> getChannels() {
        return Collections.unmodifiableSet(channels);
    }

    @Override
    public String getGameVersion() {
        return "";
    }

    @Override
    public int getProtocolVersion() {
        return 0;
    }

    @Override
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CommandSender getConsole() {
        return console;
    }

    @Override
    public File getPluginsFolder() {
        return pluginsFolder;
    }

    @Override
    public TaskScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public int getOnlineCount() {
        return 0;
    }

    @Override
    public void broadcast(String message) {
        console.sendMessage(message);
    }

    @Override
    public void broadcast(BaseComponent... message) {
        console.sendMessage(message);
    }

    @Override
    public void broadcast(BaseComponent message) {
        console.sendMessage(message);
    }

    @Override
    public Collection<String> getDisabledCommands() {
        return Collections.emptySet();
    }

    @Override
    public ProxyConfig getConfig() {
        // This throws here, where BungeeCord returns its proxy configuration.
        throw new UnsupportedOperationException();
    }

    @Override
    public Collection<ProxiedPlayer> matchPlayer(String name) {
        return Collections.emptyList();
    }

    @Override
    public Title createTitle() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Unsafe unsafe() {
        throw new UnsupportedOperationException();
    }

    // The proxy console: it prints what it is sent and holds every permission.
    private static final class Console implements CommandSender {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public void sendMessages(String... messages) {
            for (String message : messages) {
                sendMessage(message);
            }
        }

        @Override
        public void sendMessage(BaseComponent... message) {
            sendMessage(BaseComponent.toLegacyText(message));
        }

        @Override
        public void sendMessage(BaseComponent message) {
            sendMessage(message.toLegacyText());
        }

        @Override
        public Collection<String> getGroups() {
            return Collections.emptySet();
        }

        @Override
        public void addGroups(String... groups) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void removeGroups(String... groups) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void setPermission(String permission, boolean value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Collection<String> getPermissions() {
            return Collections.emptySet();
        }
    }

    // Runs plug-in tasks on a timer; each plug-in's tasks can be cancelled together.
    private static final class Scheduler implements TaskScheduler {
        /**
         * Two threads serve every plug-in here; BungeeCord runs each task on its plug-in's own
         * cached pool.
         */
        private final ScheduledExecutorService timer = Executors.newScheduledThreadPool(2, runnable -> {
            Thread thread = new Thread(runnable, "Scheduler");
            thread.setDaemon(true);
            return thread;
        });
        private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
        private final Map<Plugin, ExecutorService> services = new ConcurrentHashMap<>();
        private final AtomicInteger ids = new AtomicInteger();

        @Override
        public void cancel(int id) {
            Task task = tasks.remove(id);
            if (task != null) {
                task.future.cancel(false);
            }
        }

        @Override
        public void cancel(ScheduledTask task) {
            cancel(task.getId());
        }

        @Override
        public int cancel(Plugin plugin) {
            Set<Integer> owned = new HashSet<>();
            tasks.forEach((id, task) -> {
                if (task.owner == plugin) {
                    owned.add(id);
                }
            });
            owned.forEach(this::cancel);
            ExecutorService service = services.remove(plugin);
            if (service != null) {
                service.shutdownNow();
            }
            return owned.size();
        }

        @Override
        public ScheduledTask runAsync(Plugin owner, Runnable task) {
            return schedule(owner, task, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public ScheduledTask schedule(Plugin owner, Runnable task, long delay, TimeUnit unit) {
            Task scheduled = new Task(ids.incrementAndGet(), owner, task);
            tasks.put(scheduled.id, scheduled);
            // An exception from the task stays in its future and is never logged; BungeeCord logs
            // it.
            scheduled.future = timer.schedule(() -> {
                tasks.remove(scheduled.id);
                task.run();
            }, delay, unit);
            return scheduled;
        }

        @Override
        public ScheduledTask schedule(Plugin owner, Runnable task, long delay, long period, TimeUnit unit) {
            if (period <= 0) {
                return schedule(owner, task, delay, unit);
            }
            Task scheduled = new Task(ids.incrementAndGet(), owner, task);
            tasks.put(scheduled.id, scheduled);
            // A run that throws stops the repeats without a log line; BungeeCord's task logs it
            // and keeps repeating.
            scheduled.future = timer.scheduleAtFixedRate(task, delay, period, unit);
            return scheduled;
        }

        @Override
        public Unsafe unsafe() {
            return plugin -> services.computeIfAbsent(plugin, p -> Executors.newCachedThreadPool());
        }

        void shutdown() {
            timer.shutdownNow();
            services.values().forEach(ExecutorService::shutdownNow);
        }
    }

    private static final class Task implements ScheduledTask {
        private final int id;
        private final Plugin owner;
        private final Runnable task;
        private volatile ScheduledFuture<?> future;

        Task(int id, Plugin owner, Runnable task) {
            this.id = id;
            this.owner = owner;
            this.task = task;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public Runnable getTask() {
            return task;
        }

        @Override
        public void cancel() {
            // This leaves the task in the scheduler's table; BungeeCord's cancel also removes it
            // there.
            future.cancel(false);
        }
    }
}
