package welsara;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// The main class on a Bukkit server: what ThreadContext does on the proxy, through the server's scheduler and plugin
// manager.
public final class BukkitHost
  extends JavaPlugin
  implements PluginHost
{
  private static transient int[] flags = new int[1];

  protected transient Logger logger;
  private transient PluginModule[] modules;
  private transient Map moduleByClass;
  private transient long startTime;
  private transient ClassScanner classScanner = new ClassScanner(this);
  private transient Sender console;
  private transient ConfigReader config;
  private transient AbstractCommandRegistry commandRegistry;
  private transient PlayerSource playerSource;
  private transient Map senderMap = new ConcurrentHashMap();
  private transient ExecutorService executor;

  public static final int[] getFlags()
  {
    return flags;
  }

  @Override
  public final void cancelTasks()
  {
    getServer().getScheduler().cancelTasks(this);
  }

  @Override
  public final ConfigReader getConfigReader()
  {
    return config;
  }

  @Override
  public final PluginModule[] loadModules()
  {
    return ModuleLoader.load(this);
  }

  @Override
  public final void disable()
  {
    for (PluginModule module : getModules()) {
      module.onStart();
    }
    cancelTasks();

    modules = null;
    logger.info(getDisableMessage());

    logger = null;
    console = null;
    moduleByClass = null;
    if (executor != null) {
      try
      {
        executor.shutdown();
        executor.awaitTermination(5L, TimeUnit.SECONDS);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    executor = null;
  }

  // Keeps the modules that run; the server's player source answers the player queries, and the server's command
  // registry runs the commands declared for this plug-in.
  @Override
  public final boolean acceptModule(PluginModule module)
  {
    if (!module.shouldRun()) {
      return false;
    }
    if ((module instanceof BukkitPlayerSource)) {
      setPlayerSource((PlayerSource)module);
    }
    if ((module instanceof BaseCommand2)) {
      setCommandRegistry((AbstractCommandRegistry)module);
      for (Object command : ((BaseCommand2)module).getCommands()) {
        PluginCommand declared = getCommand(((Subcommand)command).getName());
        if (declared != null) {
          declared.setExecutor((BaseCommand2)module);
        }
      }
    }
    return true;
  }

  @Override
  public final AbstractCommandRegistry getCommandRegistry()
  {
    return commandRegistry;
  }

  @Override
  public final PluginModule getModule(Class type)
  {
    return (PluginModule)moduleByClass.get(type);
  }

  @Override
  public final int getPlayerCount()
  {
    return playerSource == null ? 0 : playerSource.getPlayerCount();
  }

  @Override
  public final Sender[] getCommandSenders()
  {
    return playerSource == null ? Sender.emptyArray : playerSource.getPlayers();
  }

  @Override
  public final String getDisableMessage()
  {
    return "" + getPluginVersion();
  }

  @Override
  public final String getEnableMessage()
  {
    return "" + getPluginVersion() + getUptime();
  }

  @Override
  public final ExecutorService getExecutor()
  {
    if (executor == null) {
      executor = Executors.newCachedThreadPool();
    }
    return executor;
  }

  @Override
  public final long getUptime()
  {
    return System.currentTimeMillis() - startTime;
  }

  @Override
  public final int getPlatform()
  {
    return 0;
  }

  @Override
  public final String getPluginVersion()
  {
    return getDescription().getVersion();
  }

  // Copies out and loads the configuration file (its name is a hidden text, so ""), then builds and starts the modules
  // and registers the join and login listeners.
  @Override
  public final void enable()
  {
    copyResource("");
    config = loadConfigReader(new File(getDataFolder(), ""));

    startTime = System.currentTimeMillis();
    console = toSender(getServer().getConsoleSender());
    logger = getLogger();
    HostSetup.apply(this);

    modules = loadModules();

    moduleByClass = new HashMap();
    for (PluginModule module : getModules()) {
      moduleByClass.put(module.getClass(), module);
    }
    for (PluginModule module : getModules()) {
      module.execute();
    }
    registerListeners(new K(this));
    try {
      registerListeners(new LoginListener(this));
    } catch (NoClassDefFoundError e) {
      // the login plug-in is not installed
    }
    logger.info(getEnableMessage());
    classScanner.setCacheEnabled(false);
  }

  @Override
  public final void onDisable()
  {
    disable();
  }

  @Override
  public final void onEnable()
  {
    enable();
  }

  @Override
  public final ConfigReader loadConfigReader(File configFile)
  {
    File parent = configFile.getParentFile();
    if ((parent != null) && (!parent.exists()) && (!parent.mkdirs())) {
      throw new IllegalStateException(new IOException(parent.getAbsolutePath()));
    }
    return new ConfigStore(this).load(configFile);
  }

  @Override
  public final void sendToConsole(String message)
  {
    getCommandSender().sendMessage(message);
  }

  @Override
  public final void copyResource(String resource)
  {
    ConfigReader.copyResource(getDataFolder(), resource, false);
  }

  @Override
  public final void unregisterAllListeners()
  {
    HandlerList.unregisterAll(this);
  }

  @Override
  public final void unregisterListeners(HostListener... listeners)
  {
    if (listeners == null) {
      return;
    }
    for (HostListener listener : listeners) {
      if ((listener instanceof PluginListener)) {
        HandlerList.unregisterAll((Listener)listener);
      }
    }
  }

  @Override
  public final void registerListeners(HostListener... listeners)
  {
    if (listeners == null) {
      return;
    }
    for (HostListener listener : listeners) {
      if ((listener instanceof PluginListener)) {
        getServer().getPluginManager().registerEvents((Listener)listener, this);
      }
    }
  }

  @Override
  public final void runTask(Runnable task)
  {
    getServer().getScheduler().runTask(this, task);
  }

  @Override
  public final void runSyncLater(Runnable task, long delay)
  {
    getServer().getScheduler().runTaskLater(this, task, delay);
  }

  @Override
  public final void runAsync(Runnable task)
  {
    getServer().getScheduler().runTaskAsynchronously(this, task);
  }

  @Override
  public final void runAsyncLater(Runnable task, long delay)
  {
    getServer().getScheduler().runTaskLaterAsynchronously(this, task, delay);
  }

  @Override
  public final void runSync(Runnable task)
  {
    runTask(task);
  }

  @Override
  public final void runAsyncRepeating(Runnable task, long delay, long period)
  {
    getServer().getScheduler().runTaskTimerAsynchronously(this, task, delay, period);
  }

  @Override
  public final void runSyncRepeating(Runnable task, long delay, long period)
  {
    getServer().getScheduler().runTaskTimer(this, task, delay, period);
  }

  @Override
  public final Sender removeSender(Object sender)
  {
    if ((sender instanceof CommandSender)) {
      return (Sender)senderMap.remove(((CommandSender)sender).getName());
    }
    if ((sender instanceof Sender)) {
      return (Sender)senderMap.remove(((Sender)sender).getName());
    }
    throw new IllegalArgumentException();
  }

  @Override
  public final Sender toSender(Object sender)
  {
    if (!(sender instanceof CommandSender)) {
      if ((sender instanceof Sender)) {
        return (Sender)sender;
      }
      throw new IllegalArgumentException();
    }

    CommandSender s = (CommandSender)sender;
    Sender port = (Sender)senderMap.get(s.getName());
    if ((port == null) || (port.getHandle() != s)) {
      port = new BukkitSender(this, s);
      senderMap.put(s.getName(), port);
    }
    return port;
  }

  @Override
  public final PluginModule[] getModules()
  {
    return modules;
  }

  @Override
  public final ClassScanner getClassScanner()
  {
    return classScanner;
  }

  @Override
  public final Sender getCommandSender()
  {
    return console;
  }

  @Override
  public final void setCommandRegistry(AbstractCommandRegistry registry)
  {
    commandRegistry = registry;
  }

  @Override
  public final PlayerSource getPlayerSource()
  {
    return playerSource;
  }

  @Override
  public final void setPlayerSource(PlayerSource source)
  {
    playerSource = source;
  }

  @Override
  public final Map getCache()
  {
    return senderMap;
  }
}
