/*
 * Runs as a BungeeCord proxy plugin that hosts a set of PluginModule instances and gives them
 * shared services. On enable it copies and loads a config file, wraps the console, loads the
 * modules, indexes them by class and executes each one. On disable it calls each module's onStart
 * hook, cancels scheduled tasks, clears its references and shuts down its thread pool. Modules
 * reach services through the host: module lookup by exact class with a per-thread cache,
 * name-keyed Sender wrappers, listener registration, and tasks run on a cached thread pool or the
 * proxy scheduler. Log messages and thread names come from a static string table that is unpacked
 * at class load and decoded on first use.
 */
package welsara;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.GroupedThreadFactory;

public final class ThreadContext
  extends Plugin
  implements PluginHost
{
  @Override
  public final void cancelTasks()
  {
    // Cancels only tasks this plugin scheduled through the proxy scheduler (runAsyncLater,
    // runSyncRepeating); work already handed to the executor pool is not affected here.
    getProxy().getScheduler().cancel(this);
  }
  
  protected transient Logger logger;
  /**
   * Starts with the shared PluginHost.plugins array and is replaced by the result of loadModules
   * during enable, then set to null by disable.
   */
  private transient PluginModule[] modules = PluginHost.plugins;
  /**
   * Holds the last module each thread looked up through getModule; it stays null until enable
   * creates it.
   */
  private transient ThreadLocal moduleCache;
  /**
   * Keyed by each module's exact runtime class, so a lookup by a superclass or interface finds
   * nothing.
   */
  private transient Map moduleByClass;
  /**
   * Stays 0 until enable records the time, so getUptime before enable returns plain epoch
   * milliseconds.
   */
  private transient long startTime;
  private transient ClassScanner classScanner = new ClassScanner(this);
  private transient Sender console;
  private transient ConfigReader config;
  private transient AbstractCommandRegistry commandRegistry;
  private transient PlayerSource playerSource;
  /**
   * Maps a sender's name to its wrapper; concurrent because senders may be wrapped and removed
   * from several threads.
   */
  private transient Map senderMap = new ConcurrentHashMap();
  /**
   * Created lazily by getExecutor and discarded in disable, so a call after disable builds a fresh
   * pool.
   */
  private transient ExecutorService executor;
  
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
    // Walks the module array before it is cleared below; the hook called on each module here is
    // onStart.
    for (PluginModule module : getModules()) {
      module.onStart();
    }
    cancelTasks();
    
    modules = null;
    // Logs before the logger field is cleared two lines later, because the order matters: swapping
    // the two would throw a NullPointerException.
    logger.info(getDisableMessage());
    
    logger = null;
    console = null;
    moduleByClass = null;
    moduleCache = null;
    if (executor != null) {
      try
      {
        executor.shutdown();
        // Waits at most five seconds for running tasks; tasks still running after that are left
        // alone and the field is cleared anyway.
        executor.awaitTermination(5L, TimeUnit.SECONDS);
      }
      catch (InterruptedException e)
      {
        // An interrupt only prints a trace; shutdown still goes on and the executor reference is
        // dropped.
        e.printStackTrace();
      }
    }
    executor = null;
  }
  
  @Override
  public final boolean acceptModule(PluginModule module)
  {
    // A module that refuses to run is rejected before any of its roles are recorded.
    if (!module.shouldRun()) {
      return false;
    }
    // A module may fill both roles; each check replaces whatever source or registry was stored
    // before, so the last accepted module of a kind wins.
    if ((module instanceof BungeePlayerSource)) {
      setPlayerSource((PlayerSource)module);
    }
    if ((module instanceof AbstractCommandPlugin)) {
      setCommandRegistry((AbstractCommandRegistry)module);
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
    // Only valid between enable and disable, because both moduleCache and moduleByClass are null
    // outside that window.
    ThreadLocal cache = moduleCache;
    PluginModule module = (PluginModule)cache.get();
    // A cache hit needs the exact same class; for example, asking for A and then B on one thread
    // misses both times, and each miss falls through to the map.
    if ((module == null) || (module.getClass() != type)) {
      module = (PluginModule)moduleByClass.get(type);
    }
    // The result is cached even when it is null, so the next lookup on this thread for the same
    // type misses again and goes back to the map.
    cache.set(module);
    return module;
  }
  
  @Override
  public final String getName()
  {
    return getDescription().getName();
  }
  
  @Override
  public final int getPlayerCount()
  {
    // With no player source accepted yet the count is 0 rather than an error.
    return playerSource == null ? 0 : playerSource.getPlayerCount();
  }
  
  @Override
  public final Sender[] getCommandSenders()
  {
    // Falls back to the shared empty Sender array, so callers can iterate without a null check.
    return playerSource == null ? Sender.emptyArray : playerSource.getPlayers();
  }
  
  @Override
  public final String getDisableMessage()
  {
    return "" + getPluginVersion() + decodeString(11864, 17430);
  }
  
  @Override
  public final String getEnableMessage()
  {
    // The uptime is inserted in milliseconds, as returned by getUptime.
    return "" + getPluginVersion() + decodeString(11866, -19423) + getUptime() + decodeString(11867, -16196);
  }
  
  @Override
  public final ExecutorService getExecutor()
  {
    if (executor == null) {
      // The pool grows on demand and reuses idle threads; the name format from
      // ThreadFactoryBuilder is applied on top of threads made by the proxy's GroupedThreadFactory
      // for this plugin.
      executor = Executors.newCachedThreadPool(new ThreadFactoryBuilder()
        .setNameFormat(decodeString(11870, -11575)).setThreadFactory(new GroupedThreadFactory(this, decodeString(11869, -29764))).build());
    }
    return executor;
  }
  
  @Override
  public final long getUptime()
  {
    // Milliseconds since enable stored startTime.
    return System.currentTimeMillis() - startTime;
  }
  
  @Override
  public final int getPlatform()
  {
    return 1;
  }
  
  @Override
  public final String getPluginVersion()
  {
    return getDescription().getVersion();
  }
  
  @Override
  public final void enable()
  {
    try
    {
      // A failure to copy the default resource is printed and ignored, so loading below still
      // tries to read whatever file exists.
      copyResource(decodeString(11865, 14585));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // The config is loaded before any module is created, so modules can read it while they load
    // and execute.
    config = loadConfigReader(new File(getDataFolder(), decodeString(11865, 14585)));

    startTime = System.currentTimeMillis();
    // Wraps the proxy console through toSender, so it is also stored in the sender map under its
    // name.
    console = toSender(getProxy().getConsole());
    logger = getLogger();
    
    modules = loadModules();
    
    // The class map is filled before any module executes, so getModule calls made during execute
    // already resolve; two modules of one class leave only the later one in the map.
    moduleByClass = new HashMap();
    moduleCache = new ThreadLocalHolder(this);
    for (PluginModule module : getModules())
    {
      moduleByClass.put(module.getClass(), module);
    }
    // Runs as a second pass so every module is indexed before the first one executes.
    for (PluginModule module : getModules()) {
      module.execute();
    }
    logger.info(getEnableMessage());
    // Caching in the class scanner is switched off once all modules have executed.
    classScanner.setCacheEnabled(false);
  }
  
  public final void onDisable()
  {
    // BungeeCord lifecycle hook; all shutdown work lives in disable.
    disable();
  }
  
  public final void onEnable()
  {
    // BungeeCord lifecycle hook; all startup work lives in enable.
    enable();
  }
  
  @Override
  public final boolean isEnabled()
  {
    return true;
  }
  
  @Override
  public final ConfigReader loadConfigReader(File configFile)
  {
    // A bare file name has no parent, so no directory is created for it.
    File parent = configFile.getParentFile();
    if ((parent != null) && (!parent.exists())) {
      if (!parent.mkdirs()) {
        // mkdirs returning false is turned into an IOException that is thrown without being
        // declared, through sneakyThrow.
        throw sneakyThrow(new IOException(decodeString(11871, -3430) + parent.getAbsolutePath()));
      }
    }
    return new ConfigLoader(this).load(configFile);
  }
  
  @Override
  public final void sendToConsole(String message)
  {
    // Sends through the console wrapper, so it fails with a NullPointerException before enable or
    // after disable.
    getCommandSender().sendMessage(message);
  }
  
  @Override
  public final void copyResource(String resource)
  {
    // Copies into this plugin's data folder, passing false as the third argument.
    ConfigReader.copyResource(getDataFolder(), resource, false);
  }
  
  @Override
  public final void unregisterAllListeners() {
    getProxy().getPluginManager().unregisterListeners(this);
  }
  
  @Override
  public final void unregisterListeners(HostListener... listeners) {
    // A null varargs array is ignored; null elements and listeners that are not EventListener
    // instances are skipped silently by the instanceof check.
    if (listeners == null)
      return;
    for (HostListener listener : listeners) {
      if ((listener instanceof EventListener)) {
        getProxy().getPluginManager().unregisterListener((EventListener)listener);
      }
    }
  }
  
  @Override
  public final void registerListeners(HostListener... listeners) {
    // Same filtering as unregisterListeners: only EventListener instances are registered with the
    // proxy plugin manager, under this plugin.
    if (listeners == null) {
      return;
    }
    for (HostListener listener : listeners) {
      if ((listener instanceof EventListener)) {
        getProxy().getPluginManager().registerListener(this, (EventListener)listener);
      }
    }
  }
  
  @Override
  public final void runTask(Runnable task) {
    // Runs on the executor pool, not on the proxy scheduler.
    runAsync(task);
  }
  
  @Override
  public final void runSyncLater(Runnable task, long delay) {
    // Delegates to runAsyncLater, so the delay is in ticks and goes through the proxy scheduler.
    runAsyncLater(task, delay);
  }
  
  @Override
  public final void runAsyncRepeating(Runnable task, long delay, long period) {
    // Delegates to runSyncRepeating; delay and period are in ticks.
    runSyncRepeating(task, delay, period);
  }
  
  @Override
  public final void runAsync(Runnable task) {
    // The pool is created on first use, so tasks can be run before enable has finished.
    getExecutor().execute(task);
  }
  
  @Override
  public final void runAsyncLater(Runnable task, long delay) {
    // Ticks become milliseconds at 50 ms each; for example, a delay of 20 becomes 1000 ms.
    getProxy().getScheduler().schedule(this, task, delay * 50L, TimeUnit.MILLISECONDS);
  }
  
  @Override
  public final void runSync(Runnable task) {
    // Like runTask, this hands the task to the executor pool.
    runAsync(task);
  }
  
  @Override
  public final void runSyncRepeating(Runnable task, long delay, long period)
  {
    // Both values become milliseconds at 50 ms per tick; delay 10 and period 40 give a first run
    // after 500 ms and then every 2000 ms.
    getProxy().getScheduler().schedule(this, task, delay * 50L, period * 50L, TimeUnit.MILLISECONDS);
  }
  
  @Override
  public final Sender removeSender(Object sender) {
    if ((sender instanceof CommandSender)) {
      // Removal is by name, so it returns the stored wrapper or null when none is cached under
      // that name.
      return (Sender)senderMap.remove(((CommandSender)sender).getName());
    }
    if ((sender instanceof Sender)) {
      return (Sender)senderMap.remove(((Sender)sender).getName());
    }
    
    // Any other type, including null, is rejected.
    throw new IllegalArgumentException();
  }

  @Override
  public final Sender toSender(Object sender)
  {
    // A Sender is returned as it is and is not added to the map.
    if (!(sender instanceof CommandSender)) {
      if ((sender instanceof Sender)) {
        return (Sender)sender;
      }
      throw new IllegalArgumentException();
    }
    
    CommandSender s = (CommandSender)sender;
    Sender port = (Sender)senderMap.get(s.getName());
    // A new wrapper replaces the cached one when the stored handle is a different object with the
    // same name, so a stale wrapper from an earlier sender object is not reused.
    if ((port == null) || (port.getHandle() != s)) {
      port = new ProxySender(this, s);
      senderMap.put(s.getName(), port);
    }
    return port;
  }
  
  @Override
  public final PluginModule[] getModules() {
    return modules;
  }
  
  @Override
  public final ClassScanner getClassScanner() {
    return classScanner;
  }
  
  @Override
  public final Sender getCommandSender() {
    return console;
  }
  
  @Override
  public final void setCommandRegistry(AbstractCommandRegistry registry) {
    commandRegistry = registry;
  }
  
  @Override
  public final PlayerSource getPlayerSource() {
    return playerSource;
  }
  
  @Override
  public final void setPlayerSource(PlayerSource source) {
    playerSource = source;
  }
  
  @Override
  public final Map getCache() {
    // Returns the live sender map itself, so changes made by callers affect toSender and
    // removeSender.
    return senderMap;
  }

  /**
   * Static, so one flag is shared by every instance of the class; the static initializer sets it
   * to false.
   */
  private static transient boolean debugMode;

  /**
   * Filled by the static initializer with one entry per chunk unpacked from the two blobs.
   */
  private static final transient String[] encodedStrings;

  /**
   * Lazily filled cache of decoded strings, one slot per table entry; a slot stays null until
   * decodeString first asks for it.
   */
  private static final transient String[] decodedStrings = new String[7];

  // Unpacks the string table from two length-prefixed blobs
  static
  {
    while (!ThreadContext.class.getName().startsWith("")) {}
    String[] strings = new String[7];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    int chunkLength = 4;
    int pos = -1;
    setDebug(false);
    // Each character of the first blob is XORed with this key combined with a mask picked by its
    // position in the chunk.
    int key = 67;
    boolean lastBlob = false;
    for (;;)
    {
      // The pre-increment skips the length character: after a chunk ends at pos, the character at
      // pos holds the next chunk's length, so the read starts one past it.
      pos++;
      char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
      int k = 0;
      // the first character is always processed, even for chunks of length one or less
      do
      {
        int mask;
        // The mask cycles with period seven over each chunk's positions; for example, k = 8 gives
        // 8 % 7 = 1, mask 116, and a combined key of 67 ^ 116 = 55.
        switch (k % 7)
        {
        case 0: 
          mask = 1;
          break;
        case 1: 
          mask = 116;
          break;
        case 2: 
          mask = 113;
          break;
        case 3: 
          mask = 17;
          break;
        case 4: 
          mask = 19;
          break;
        case 5: 
          mask = 18;
          break;
        default: 
          mask = 87;
        }
        chars[k] = ((char)(chars[k] ^ (key ^ mask)));
        k++;
      } while (k < chars.length);
      strings[count++] = new String(chars).intern();
      // Example: a first chunk of length 4 read from 0 to 3 moves pos to 4, the character at 4 is
      // the next length L, and the next pass reads from 5 to 4 + L.
      if ((pos += chunkLength) < blobLength)
      {
        chunkLength = blob.charAt(pos);
        continue;
      }
      // The loop ends only after the second blob is used up; the first exhaustion switches to the
      // second blob instead.
      if (lastBlob) {
        break;
      }
      lastBlob = true;
      blob = "";
      blobLength = "".length();
      // The second blob starts with a fixed first chunk length of '$' (36) and its own key, 54.
      chunkLength = '$';
      pos = -1;
      key = 54;
    }
    encodedStrings = strings;
    while (ThreadContext.class.getName().length() != 11) {}
  }

  private static final String decodeString(int index, int key)
  {
    // The caller's index is XORed with 0x2E5B and cut to 16 bits; the result must fall within the
    // seven slots, or the array access throws ArrayIndexOutOfBoundsException.
    index ^= 0x2E5B;
    index &= 0xFFFF;
    if (decodedStrings[index] == null)
    {
      char[] chars = encodedStrings[index].toCharArray();
      int seed = 40;
      // The low byte of the first encoded character picks the seed from the table below; 255 has
      // no case, so it keeps the default seed 40.
      switch (chars[0] & 0xFF)
      {
      case 0: 
        seed = 39;
        break;
      case 1: 
        seed = 170;
        break;
      case 2: 
        seed = 218;
        break;
      case 3: 
        seed = 163;
        break;
      case 4: 
        seed = 33;
        break;
      case 5: 
        seed = 8;
        break;
      case 6: 
        seed = 247;
        break;
      case 7: 
        seed = 141;
        break;
      case 8: 
        seed = 41;
        break;
      case 9: 
        seed = 103;
        break;
      case 10: 
        seed = 59;
        break;
      case 11: 
        seed = 208;
        break;
      case 12: 
        seed = 101;
        break;
      case 13: 
        seed = 94;
        break;
      case 14: 
        seed = 53;
        break;
      case 15: 
        seed = 109;
        break;
      case 16: 
        seed = 250;
        break;
      case 17: 
        seed = 92;
        break;
      case 18: 
        seed = 172;
        break;
      case 19: 
        seed = 32;
        break;
      case 20: 
        seed = 132;
        break;
      case 21: 
        seed = 144;
        break;
      case 22: 
        seed = 198;
        break;
      case 23: 
        seed = 96;
        break;
      case 24: 
        seed = 65;
        break;
      case 25: 
        seed = 129;
        break;
      case 26: 
        seed = 100;
        break;
      case 27: 
        seed = 162;
        break;
      case 28: 
        seed = 22;
        break;
      case 29: 
        seed = 236;
        break;
      case 30: 
        seed = 14;
        break;
      case 31: 
        seed = 252;
        break;
      case 32: 
        seed = 171;
        break;
      case 33: 
        seed = 78;
        break;
      case 34: 
        seed = 116;
        break;
      case 35: 
        seed = 115;
        break;
      case 36: 
        seed = 225;
        break;
      case 37: 
        seed = 249;
        break;
      case 38: 
        seed = 234;
        break;
      case 39: 
        seed = 148;
        break;
      case 40: 
        seed = 214;
        break;
      case 41: 
        seed = 62;
        break;
      case 42: 
        seed = 119;
        break;
      case 43: 
        seed = 91;
        break;
      case 44: 
        seed = 130;
        break;
      case 45: 
        seed = 97;
        break;
      case 46: 
        seed = 120;
        break;
      case 47: 
        seed = 173;
        break;
      case 48: 
        seed = 186;
        break;
      case 49: 
        seed = 3;
        break;
      case 50: 
        seed = 128;
        break;
      case 51: 
        seed = 159;
        break;
      case 52: 
        seed = 188;
        break;
      case 53: 
        seed = 36;
        break;
      case 54: 
        seed = 177;
        break;
      case 55: 
        seed = 147;
        break;
      case 56: 
        seed = 195;
        break;
      case 57: 
        seed = 15;
        break;
      case 58: 
        seed = 93;
        break;
      case 59: 
        seed = 232;
        break;
      case 60: 
        seed = 175;
        break;
      case 61: 
        seed = 44;
        break;
      case 62: 
        seed = 118;
        break;
      case 63: 
        seed = 166;
        break;
      case 64: 
        seed = 20;
        break;
      case 65: 
        seed = 64;
        break;
      case 66: 
        seed = 242;
        break;
      case 67: 
        seed = 87;
        break;
      case 68: 
        seed = 178;
        break;
      case 69: 
        seed = 75;
        break;
      case 70: 
        seed = 121;
        break;
      case 71: 
        seed = 71;
        break;
      case 72: 
        seed = 123;
        break;
      case 73: 
        seed = 167;
        break;
      case 74: 
        seed = 229;
        break;
      case 75: 
        seed = 16;
        break;
      case 76: 
        seed = 223;
        break;
      case 77: 
        seed = 131;
        break;
      case 78: 
        seed = 11;
        break;
      case 79: 
        seed = 38;
        break;
      case 80: 
        seed = 217;
        break;
      case 81: 
        seed = 114;
        break;
      case 82: 
        seed = 228;
        break;
      case 83: 
        seed = 206;
        break;
      case 84: 
        seed = 102;
        break;
      case 85: 
        seed = 2;
        break;
      case 86: 
        seed = 77;
        break;
      case 87: 
        seed = 222;
        break;
      case 88: 
        seed = 76;
        break;
      case 89: 
        seed = 184;
        break;
      case 90: 
        seed = 25;
        break;
      case 91: 
        seed = 133;
        break;
      case 92: 
        seed = 117;
        break;
      case 93: 
        seed = 70;
        break;
      case 94: 
        seed = 122;
        break;
      case 95: 
        seed = 233;
        break;
      case 96: 
        seed = 54;
        break;
      case 97: 
        seed = 207;
        break;
      case 98: 
        seed = 149;
        break;
      case 99: 
        seed = 52;
        break;
      case 100: 
        seed = 135;
        break;
      case 101: 
        seed = 137;
        break;
      case 102: 
        seed = 63;
        break;
      case 103: 
        seed = 254;
        break;
      case 104: 
        seed = 42;
        break;
      case 105: 
        seed = 180;
        break;
      case 106: 
        seed = 83;
        break;
      case 107: 
        seed = 201;
        break;
      case 108: 
        seed = 49;
        break;
      case 109: 
        seed = 157;
        break;
      case 110: 
        seed = 46;
        break;
      case 111: 
        seed = 10;
        break;
      case 112: 
        seed = 181;
        break;
      case 113: 
        seed = 69;
        break;
      case 114: 
        seed = 47;
        break;
      case 115: 
        seed = 193;
        break;
      case 116: 
        seed = 220;
        break;
      case 117: 
        seed = 68;
        break;
      case 118: 
        seed = 161;
        break;
      case 119: 
        seed = 81;
        break;
      case 120: 
        seed = 213;
        break;
      case 121: 
        seed = 29;
        break;
      case 122: 
        seed = 56;
        break;
      case 123: 
        seed = 113;
        break;
      case 124: 
        seed = 37;
        break;
      case 125: 
        seed = 27;
        break;
      case 126: 
        seed = 190;
        break;
      case 127: 
        seed = 98;
        break;
      case 128: 
        seed = 240;
        break;
      case 129: 
        seed = 138;
        break;
      case 130: 
        seed = 140;
        break;
      case 131: 
        seed = 35;
        break;
      case 132: 
        seed = 176;
        break;
      case 133: 
        seed = 34;
        break;
      case 134: 
        seed = 127;
        break;
      case 135: 
        seed = 174;
        break;
      case 136: 
        seed = 153;
        break;
      case 137: 
        seed = 19;
        break;
      case 138: 
        seed = 30;
        break;
      case 139: 
        seed = 197;
        break;
      case 140: 
        seed = 209;
        break;
      case 141: 
        seed = 50;
        break;
      case 142: 
        seed = 194;
        break;
      case 143: 
        seed = 66;
        break;
      case 144: 
        seed = 145;
        break;
      case 145: 
        seed = 151;
        break;
      case 146: 
        seed = 84;
        break;
      case 147: 
        seed = 1;
        break;
      case 148: 
        seed = 55;
        break;
      case 149: 
        seed = 202;
        break;
      case 150: 
        seed = 146;
        break;
      case 151: 
        seed = 211;
        break;
      case 152: 
        seed = 21;
        break;
      case 153: 
        seed = 158;
        break;
      case 154: 
        seed = 112;
        break;
      case 155: 
        seed = 72;
        break;
      case 156: 
        seed = 230;
        break;
      case 157: 
        seed = 6;
        break;
      case 158: 
        seed = 231;
        break;
      case 159: 
        seed = 192;
        break;
      case 160: 
        seed = 126;
        break;
      case 161: 
        seed = 17;
        break;
      case 162: 
        seed = 61;
        break;
      case 163: 
        seed = 13;
        break;
      case 164: 
        seed = 80;
        break;
      case 165: 
        seed = 45;
        break;
      case 166: 
        seed = 12;
        break;
      case 167: 
        seed = 164;
        break;
      case 168: 
        seed = 200;
        break;
      case 169: 
        seed = 136;
        break;
      case 170: 
        seed = 85;
        break;
      case 171: 
        seed = 124;
        break;
      case 172: 
        seed = 219;
        break;
      case 173: 
        seed = 199;
        break;
      case 174: 
        seed = 253;
        break;
      case 175: 
        seed = 89;
        break;
      case 176: 
        seed = 221;
        break;
      case 177: 
        seed = 31;
        break;
      case 178: 
        seed = 248;
        break;
      case 179: 
        seed = 165;
        break;
      case 180: 
        seed = 82;
        break;
      case 181: 
        seed = 156;
        break;
      case 182: 
        seed = 73;
        break;
      case 183: 
        seed = 227;
        break;
      case 184: 
        seed = 237;
        break;
      case 185: 
        seed = 210;
        break;
      case 186: 
        seed = 215;
        break;
      case 187: 
        seed = 155;
        break;
      case 188: 
        seed = 255;
        break;
      case 189: 
        seed = 203;
        break;
      case 190: 
        seed = 58;
        break;
      case 191: 
        seed = 74;
        break;
      case 192: 
        seed = 51;
        break;
      case 193: 
        seed = 216;
        break;
      case 194: 
        seed = 106;
        break;
      case 195: 
        seed = 241;
        break;
      case 196: 
        seed = 5;
        break;
      case 197: 
        seed = 205;
        break;
      case 198: 
        seed = 57;
        break;
      case 199: 
        seed = 67;
        break;
      case 200: 
        seed = 226;
        break;
      case 201: 
        seed = 107;
        break;
      case 202: 
        seed = 139;
        break;
      case 203: 
        seed = 182;
        break;
      case 204: 
        seed = 95;
        break;
      case 205: 
        seed = 152;
        break;
      case 206: 
        seed = 28;
        break;
      case 207: 
        seed = 204;
        break;
      case 208: 
        seed = 168;
        break;
      case 209: 
        seed = 48;
        break;
      case 210: 
        seed = 43;
        break;
      case 211: 
        seed = 189;
        break;
      case 212: 
        seed = 9;
        break;
      case 213: 
        seed = 238;
        break;
      case 214: 
        seed = 154;
        break;
      case 215: 
        seed = 187;
        break;
      case 216: 
        seed = 86;
        break;
      case 217: 
        seed = 143;
        break;
      case 218: 
        seed = 244;
        break;
      case 219: 
        seed = 110;
        break;
      case 220: 
        seed = 243;
        break;
      case 221: 
        seed = 18;
        break;
      case 222: 
        seed = 24;
        break;
      case 223: 
        seed = 99;
        break;
      case 224: 
        seed = 125;
        break;
      case 225: 
        seed = 245;
        break;
      case 226: 
        seed = 246;
        break;
      case 227: 
        seed = 185;
        break;
      case 228: 
        seed = 0;
        break;
      case 229: 
        seed = 160;
        break;
      case 230: 
        seed = 60;
        break;
      case 231: 
        seed = 191;
        break;
      case 232: 
        seed = 251;
        break;
      case 233: 
        seed = 88;
        break;
      case 234: 
        seed = 169;
        break;
      case 235: 
        seed = 105;
        break;
      case 236: 
        seed = 183;
        break;
      case 237: 
        seed = 104;
        break;
      case 238: 
        seed = 90;
        break;
      case 239: 
        seed = 134;
        break;
      case 240: 
        seed = 179;
        break;
      case 241: 
        seed = 26;
        break;
      case 242: 
        seed = 4;
        break;
      case 243: 
        seed = 111;
        break;
      case 244: 
        seed = 196;
        break;
      case 245: 
        seed = 23;
        break;
      case 246: 
        seed = 79;
        break;
      case 247: 
        seed = 142;
        break;
      case 248: 
        seed = 235;
        break;
      case 249: 
        seed = 7;
        break;
      case 250: 
        seed = 239;
        break;
      case 251: 
        seed = 224;
        break;
      case 252: 
        seed = 212;
        break;
      case 253: 
        seed = 150;
        break;
      case 254: 
        seed = 108;
      }
      int offset = seed;
      // The low byte of the caller's key, minus the seed and wrapped into 0 to 255, becomes the
      // key for even positions; for example, a low byte of 10 with seed 40 gives -30 + 256 = 226.
      int evenKey = key & 0xFF;
      evenKey -= offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Bits 8 to 15 of the caller's key give the odd-position key, reduced by the same seed and
      // wrapped the same way.
      int oddKey = (key & 0xFFFF) >>> 8;
      oddKey -= offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++)
      {
        int ch = chars[pos];
        // Even and odd positions use two separate running keys, so each key changes only on its
        // own half of the characters.
        switch (pos % 2)
        {
        case 0: 
          chars[pos] = ((char)(ch ^ evenKey));
          // The next key is the current key rotated right by three within eight bits and XORed
          // with the character just decoded; for example, key 1 gives 1 >>> 3 = 0 and 1 << 5 = 32,
          // so 32 XORed with that character, masked to a byte.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xFF;
          break;
        case 1: 
          chars[pos] = ((char)(ch ^ oddKey));
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xFF;
        }
      }
      // Interned and cached, so later calls with the same index return the same instance without
      // decoding again.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }

  public static final void setDebug(boolean debug)
  {
    debugMode = debug;
  }
  
  public static final boolean isDebug() {
    return debugMode;
  }

  public static final boolean isProduction()
  {
    // True exactly when the static debug flag is off.
    return !isDebug();
  }
}
