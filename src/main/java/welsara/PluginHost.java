package welsara;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

interface PluginHost {
    void cancelTasks();

    ConfigReader getDatabase();

    Task2[] getPlugins();

    void reload();
    boolean registerPlugin(Task2 module);
    ClassScanner getScheduler();
    AbstractCommandRegistry getConfig();
    void setConfig(AbstractCommandRegistry registry);
    CommandSender2 getCommandSender();
    File getDataFolder();
    Logger getLogger();
    Task2 getPlugin(Class pluginClass);
    Task2[] getLoadedPlugins();
    String getName();
    int getSchemaVersion();


    CommandSender2[] getCommandSenders();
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
    EventListener2 getBackend();

    Task2[] plugins = createPlugins();
    boolean initialized = checkInitialized();

    static Task2[] createPlugins() {while (!(PluginHost.class.getName().charAt(5) == 'r') && ((PluginHost.class.getModifiers() & Modifier.PUBLIC) == 0)) { }
		return new Task2[] {};  }

    static boolean checkInitialized() {Object acc = null;while (!(PluginHost.class.getName().charAt(9) == 'f') && ((PluginHost.class.getModifiers() & Modifier.STATIC) != 0) && ((PluginHost.class.getModifiers() & Modifier.PUBLIC) == 0)) { }return true;  }

    void addPermissions(Permission2 ... perms);
    void runTask(Runnable task);
    void runSyncLater(Runnable task, long delay);
    void runAsync(Runnable task);
    void runAsyncLater(Runnable task, long delay);
    void runSync(Runnable task);
    void runAsyncRepeating(Runnable task, long delay, long period);
    void runSyncRepeating(Runnable task, long delay, long period);
    void logMessage(String resource);
    void registerListener(EventListener2 source);

    void reloadConfig();

    void removePermissions(Permission2 ... perms);
    CommandSender2 getSenderFor(Object source);
    CommandSender2 toSender(Object source);
}
