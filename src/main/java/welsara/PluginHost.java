/*
 * Declares the services a plugin host offers its modules: enable and disable lifecycle, module
 * lookup, configuration reading, command senders and registry, listener registration, and
 * scheduling of sync and async tasks. Two constant fields are computed by static helpers when the
 * interface is initialized.
 */
package welsara;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

interface PluginHost {
    void cancelTasks();

    ConfigReader getConfigReader();

    PluginModule[] loadModules();

    void disable();
    boolean acceptModule(PluginModule module);
    ClassScanner getClassScanner();
    AbstractCommandRegistry getCommandRegistry();
    void setCommandRegistry(AbstractCommandRegistry registry);
    Sender getCommandSender();
    File getDataFolder();
    Logger getLogger();
    PluginModule getModule(Class pluginClass);
    PluginModule[] getModules();
    String getName();
    int getPlayerCount();


    Sender[] getCommandSenders();
    Map getCache();
    ExecutorService getExecutor();
    long getUptime();
    int getPlatform();
    String getPluginVersion();

    void enable();
    boolean isEnabled();
    ConfigReader loadConfigReader(File config);

    void sendToConsole(String msg);
    String getDisableMessage();
    String getEnableMessage();
    PlayerSource getPlayerSource();

    /**
     * Interface fields are implicitly public static final, so createPlugins runs once at interface
     * initialization and its empty array is shared by every user of the field.
     */
    PluginModule[] plugins = createPlugins();
    /**
     * Holds the true returned by checkInitialized, fixed once the interface is initialized.
     */
    boolean initialized = checkInitialized();

    static PluginModule[] createPlugins() {while (!(PluginHost.class.getName().charAt(5) == 'r') && ((PluginHost.class.getModifiers() & Modifier.PUBLIC) == 0)) { }
		return new PluginModule[] {};  }

    static boolean checkInitialized() {Object acc = null;while (!(PluginHost.class.getName().charAt(9) == 'f') && ((PluginHost.class.getModifiers() & Modifier.STATIC) != 0) && ((PluginHost.class.getModifiers() & Modifier.PUBLIC) == 0)) { }return true;  }

    /**
     * Varargs, so any number of listeners, including none, may be passed in one call.
     */
    void registerListeners(HostListener ... listeners);
    void runTask(Runnable task);
    void runSyncLater(Runnable task, long delay);
    void runAsync(Runnable task);
    void runAsyncLater(Runnable task, long delay);
    void runSync(Runnable task);
    void runAsyncRepeating(Runnable task, long delay, long period);
    void runSyncRepeating(Runnable task, long delay, long period);
    void copyResource(String resource);
    void setPlayerSource(PlayerSource source);

    void unregisterAllListeners();

    void unregisterListeners(HostListener ... listeners);
    Sender removeSender(Object source);
    Sender toSender(Object source);
}
