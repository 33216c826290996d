// Stand-in for a Bukkit server, which no registry serves: an org.bukkit.Server with no world and no network side. It
// loads each plug-in jar of a folder from its plugin.yml with a class loader of its own, builds the main class with its
// no-argument constructor, calls onLoad and onEnable, hands each console line to the plug-in command of that name, and
// disables the plug-ins at the end of the input. No player connects.
// Run: java -cp <this stand-in, the Bukkit stand-ins and their libraries> standin.BukkitServer <plugins folder>
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public final class BukkitServer implements Server {
    private static final long TICK_MILLIS = 50L;

    private final Logger logger = Logger.getLogger("Server");
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Console console = new Console();
    private final Scheduler scheduler = new Scheduler();
    private final Services services = new Services();
    private final Channels channels = new Channels();
    private final PluginManager pluginManager = (listener, plugin) -> HandlerList.register(listener, plugin);

    public static void main(String[] args) throws Exception {
        System.setErr(System.out); // one console: log lines and printed traces in the order they happen
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        BukkitServer server = new BukkitServer();
        Bukkit.setServer(server);
        File folder = new File(args.length > 0 ? args[0] : "plugins");
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        // Plug-ins load in the order the folder lists them; Bukkit orders them by depend and
        // softdepend.
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(folder, jar);
        }
        for (JavaPlugin plugin : server.plugins) {
            server.enable(plugin);
        }
        server.logger.info("Plug-ins loaded: " + server.plugins.size());

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (!line.isEmpty()) {
                server.logger.info("Console: " + line);
                // This runs on the thread reading input, beside the "Server thread" tasks; Bukkit
                // runs console commands on its main thread.
                server.dispatch(line);
            }
        }
        server.stop();
    }

    private void load(File folder, File jar) {
        try {
            PluginDescriptionFile description;
            try (JarFile file = new JarFile(jar); InputStream stream = file.getInputStream(file.getEntry("plugin.yml"))) {
                description = new PluginDescriptionFile(stream);
            }
            logger.info("Loading " + description.getName() + " v" + description.getVersion());
            // Each loader's parent is this server's loader, so one plug-in cannot see another's
            // classes; Bukkit's plug-in loaders can.
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, BukkitServer.class.getClassLoader());
            Class<? extends JavaPlugin> main = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
            JavaPlugin plugin = main.getDeclaredConstructor().newInstance();
            plugin.init(this, description, new File(folder, description.getName()));
            plugin.onLoad();
            plugins.add(plugin);
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Could not load '" + jar + "' in folder '" + folder + "'", t);
        }
    }

    private void enable(JavaPlugin plugin) {
        try {
            logger.info("Enabling " + plugin.getName());
            plugin.setEnabled(true);
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), t);
            disable(plugin);
        }
    }

    private void disable(JavaPlugin plugin) {
        try {
            if (plugin.isEnabled()) {
                logger.info("Disabling " + plugin.getName());
            }
            plugin.setEnabled(false);
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), t);
        }
        // Outgoing channels stay registered; Bukkit's disable also removes the plug-in's messenger
        // channels.
        HandlerList.unregisterAll(plugin);
        scheduler.cancelTasks(plugin);
    }

    private void dispatch(String line) {
        String[] words = line.split(" ");
        String label = words[0];
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.isEnabled() ? plugin.getCommand(label) : null;
            if (command != null) {
                try {
                    command.execute(console, label, args);
                } catch (Throwable t) {
                    logger.log(Level.SEVERE, "Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), t);
                }
                return;
            }
        }
        console.sendMessage("Unknown command: " + label);
    }

    private void stop() {
        List<JavaPlugin> loaded = new ArrayList<>(plugins);
        Collections.reverse(loaded);
        for (JavaPlugin plugin : loaded) {
            disable(plugin);
        }
        scheduler.shutdown();
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.emptyList();
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        return new OfflinePlayer() {
            @Override
            public String getName() {
                return null;
            }

            @Override
            public UUID getUniqueId() {
                return id;
            }

            @Override
            public boolean isOnline() {
                return false;
            }
        };
    }

    @Override
    public List<World> getWorlds() {
        return Collections.emptyList();
    }

    @Override
    public ServicesManager getServicesManager() {
        return services;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Messenger getMessenger() {
        return channels;
    }

    // The outgoing plug-in message channels, by plug-in.
    private static final class Channels implements Messenger {
        private final Map<Plugin, java.util.Set<String>> outgoing = new ConcurrentHashMap<>();

        @Override
        public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
            return outgoing.getOrDefault(plugin, Collections.emptySet()).contains(channel);
        }

        @Override
        public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
            outgoing.computeIfAbsent(plugin, p -> ConcurrentHashMap.newKeySet()).add(channel);
        }
    }

    // The server console: it prints what it is sent and holds every permission.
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
        public boolean isOp() {
            return true;
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    }

    // The services other plug-ins provide: none runs beside the plug-in here, so no service is registered.
    private static final class Services implements ServicesManager {
        @Override
        public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
            return null;
        }
    }

    // One main thread for synchronous tasks, a pool for asynchronous ones; delays and periods are ticks.
    private static final class Scheduler implements BukkitScheduler {
        private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor(daemon("Server thread"));
        /**
         * Only two asynchronous tasks run at once here; Bukkit's asynchronous pool grows as tasks
         * need threads.
         */
        private final ScheduledExecutorService async = Executors.newScheduledThreadPool(2, daemon("Scheduler"));
        private final Map<ScheduledFuture<?>, Plugin> tasks = new ConcurrentHashMap<>();

        private static java.util.concurrent.ThreadFactory daemon(String name) {
            return runnable -> {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            };
        }

        private void add(Plugin plugin, ScheduledFuture<?> future) {
            tasks.put(future, plugin);
            tasks.keySet().removeIf(ScheduledFuture::isDone);
        }

        @Override
        public void runTask(Plugin plugin, Runnable task) {
            runTaskLater(plugin, task, 0L);
        }

        @Override
        public void runTaskAsynchronously(Plugin plugin, Runnable task) {
            runTaskLaterAsynchronously(plugin, task, 0L);
        }

        /**
         * An exception from a task stays in its future and is never logged, and it ends a timer;
         * Bukkit logs it and keeps the timer going.
         */
        @Override
        public void runTaskLater(Plugin plugin, Runnable task, long delay) {
            add(plugin, main.schedule(task, delay * TICK_MILLIS, TimeUnit.MILLISECONDS));
        }

        @Override
        public void runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
            add(plugin, async.schedule(task, delay * TICK_MILLIS, TimeUnit.MILLISECONDS));
        }

        @Override
        public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
            add(plugin, main.scheduleAtFixedRate(task, delay * TICK_MILLIS, Math.max(1L, period) * TICK_MILLIS, TimeUnit.MILLISECONDS));
        }

        @Override
        public void runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
            add(plugin, async.scheduleAtFixedRate(task, delay * TICK_MILLIS, Math.max(1L, period) * TICK_MILLIS, TimeUnit.MILLISECONDS));
        }

        @Override
        public void cancelTasks(Plugin plugin) {
            tasks.forEach((future, owner) -> {
                if (owner.equals(plugin)) {
                    future.cancel(false);
                }
            });
            tasks.values().removeIf(plugin::equals);
        }

        void shutdown() {
            main.shutdownNow();
            async.shutdownNow();
        }
    }
}
