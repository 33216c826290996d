package welsara;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

interface PluginHost {
    void cancelTasks();

    ConfigReader getDatabase();

    PluginModule[] getPlugins();

    void reload();
    boolean registerPlugin(PluginModule module);
    ClassScanner getScheduler();
    AbstractCommandRegistry getConfig();
    void setConfig(AbstractCommandRegistry registry);
    Sender getCommandSender();
    File getDataFolder();
    Logger getLogger();
    PluginModule getPlugin(Class pluginClass);
    PluginModule[] getLoadedPlugins();
    String getName();
    int getSchemaVersion();


    Sender[] getCommandSenders();
    Map getCache();
    ExecutorService getExecutor();
    long getStartTime();
    int getMaxConnections();
    String getServerVersion();

    void enable();
    boolean isEnabled();
    ConfigReader loadDatabase(File config);

    void sendToConsole(String msg);
    String getDisplayName();
    String getDebugInfo();
    PlayerSource getBackend();

    PluginModule[] plugins = createPlugins();
    boolean initialized = checkInitialized();

    static PluginModule[] createPlugins() {while (!(PluginHost.class.getName().charAt(5) == 'r') && ((PluginHost.class.getModifiers() & Modifier.PUBLIC) == 0)) { }
		return new PluginModule[] {};  }

    static boolean checkInitialized() {Object acc = null;while (!(PluginHost.class.getName().charAt(9) == 'f') && ((PluginHost.class.getModifiers() & Modifier.STATIC) != 0) && ((PluginHost.class.getModifiers() & Modifier.PUBLIC) == 0)) { }return true;  }

    void addPermissions(HostListener ... perms);
    void runTask(Runnable task);
    void runSyncLater(Runnable task, long delay);
    void runAsync(Runnable task);
    void runAsyncLater(Runnable task, long delay);
    void runSync(Runnable task);
    void runAsyncRepeating(Runnable task, long delay, long period);
    void runSyncRepeating(Runnable task, long delay, long period);
    void logMessage(String resource);
    void registerListener(PlayerSource source);

    void reloadConfig();

    void removePermissions(HostListener ... perms);
    Sender getSenderFor(Object source);
    Sender toSender(Object source);
}
