/*
 * Drives periodic polling. execute loads the configuration, checks through reflected methods
 * whether polling is enabled and, if it is, fetches the Storage module, clears the running flag
 * and schedules this task to repeat. Each run then submits a new PollRound to that storage. The
 * AtomicBoolean makes a run that overlaps one already submitting return at once. Listeners and the
 * period are kept here and reached through static accessors that take the task.
 */
package welsara;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PollingTask extends PluginModule
  implements Runnable
{

  /**
   * True only while one run is submitting. The finally block in run clears it.
   */
  private final transient AtomicBoolean running = new AtomicBoolean(false);
  
  /**
   * Copy-on-write, so iterating the list sees a snapshot, and adding or removing listeners during
   * iteration cannot cause ConcurrentModificationException.
   */
  private final transient CopyOnWriteArrayList listeners = 
		  new CopyOnWriteArrayList();

  /**
   * Stays null until execute finds polling enabled. run calls NullChecks.throwNpe when it is still
   * null.
   */
  private transient Storage storage;
  private transient long period;

  /**
   * 65279 is U+FEFF, the Unicode byte order mark character.
   */
  private static final transient char byteOrderMark = 65279;
  private static final transient String byteOrderMarkString;
  private static final transient String[] emptyStrings;
  protected static final transient SyncSeparator syncSeparator;
  
  protected static transient String 
    constantA = "", 
  	constantB = "5167";

  static
  {
    // spins while the class name check fails
    while (PollingTask.class.getName().length() << 10 != 19456) {}
    syncSeparator = new SyncSeparator(null);
    byteOrderMarkString = String.valueOf(byteOrderMark);
    emptyStrings = new String[0];
    while (!PollingTask.class.getName().startsWith("")) {}
  }
  
  public PollingTask(PluginHost plugin)
  {
    super(plugin)
    ;

  }
  
  public final void run()
  {
    int flag = FlowFlags.runFlag();
    // When flag is nonzero, the run returns without touching running. When flag is zero,
    // compareAndSet claims the flag, and if another run already holds it, this run returns.
    if ((flag == 0) && (!running.compareAndSet(false, true)) || (flag != 0))
    {
      return;
    }
    try
    {
      Storage currentStorage;
      try
      {
        // Copies the field to a local, so the null check and the submit use the same object even
        // if execute reassigns storage in between.
        currentStorage = storage;
        if (currentStorage == null) {
          NullChecks.throwNpe();
        }
      }
      catch (ProxyException e)
      {
        ErrorHook.onError();
        throw passThrough(e);
      }
      currentStorage.submit(new PollRound(this));
    }
    finally
    {
      // Runs even if submit throws. Without it, the flag would stay true and every later run would
      // return early.
      running.set(false);
    }
  }
  
  public final void execute()
  {
    try
    {
      int flag = FlowFlags.executeFlag();
      Configuration configuration = (Configuration)plugin.getModule(Configuration.class);
      
      configuration.execute();
      
      PluginConfig config = configuration.getSettings();
      Object storageTypes = Storage.storageTypes;
      Object[] typeArgs = MethodTable.args(config.getStorageType());
      Method typeCheck = MethodTable.lookup(25009293817569120L);
      // First gate: the reflected check runs against Storage.storageTypes with the configured
      // storage type, and its Boolean result decides whether polling may start.
      boolean enabled = ((Boolean)typeCheck.invoke(storageTypes, typeArgs)).booleanValue();
      // With flag zero, only the first check decides. With flag nonzero, a false first check
      // returns here, and a true one is replaced by a second Boolean read from the config.
      if (flag != 0)
      {
        if (!enabled) {
          return;
        }
        Object[] noArgs = MethodTable.noArgs();
        Method enabledCheck = MethodTable.lookup(25077208803893174L);
        enabled = ((Boolean)enabledCheck.invoke(config, noArgs)).booleanValue();
      }
      if (enabled)
      {
        storage = 
          ((Storage)plugin.
          getModule(
          Storage.class));
        
        Object[] resetArgs = MethodTable.args(false);
        Method reset = MethodTable.lookup(25161488203833836L);
        // Resets running to false before scheduling, so a value left true earlier cannot make
        // every scheduled run return.
        reset.invoke(running, resetArgs);
        
        PluginHost plugHost = plugin;
        Object[] delayArgs = MethodTable.noArgs();
        Method delayGetter = MethodTable.lookup(24968630267443467L);
        long delay = ((Long)delayGetter.invoke(config, delayArgs)).longValue();
        Object[] intervalArgs = MethodTable.noArgs();
        Method intervalGetter = MethodTable.lookup(24968630267443467L);
        long interval = ((Long)intervalGetter.invoke(config, intervalArgs)).longValue();
        // Schedules this task's run with the delay and interval read above.
        plugHost.runSyncRepeating(this, delay, interval);
      }
    }
    catch (InvocationTargetException e)
    {
      ErrorHook.onError();
      // Unwraps the reflective wrapper and rethrows the invoked method's own exception without
      // declaring it.
      throw sneakyThrow(e.getTargetException());
    }
    catch (ProxyException e)
    {
      ErrorHook.onError();
      throw passThrough(e);
    }
    catch (IllegalAccessException e)
    {
      // Rethrown unchanged, as an undeclared checked exception.
      throw sneakyThrow(e);
    }
  }
  
  public final boolean addListener(PollListener listener)
  {
    return listeners.add(listener);
  }
  
  public final boolean removeListener(PollListener listener)
  {
    return listeners.remove(listener);
  }
  
  /**
   * Static accessors that take the task explicitly and read or write its fields directly.
   */
  public static final long getPeriod(PollingTask task)
  {
    return task.period;
  }
  
  public static final void setPeriod(PollingTask task, long period)
  {
    task.period = period;
  }
  
  public static final CopyOnWriteArrayList getListeners(PollingTask task)
  {
    // Returns the live list itself, so changes made through it affect this task.
    return task.listeners;
  }

  
  public static final char getByteOrderMark()
  {
	  return byteOrderMark;
  }
  
  public static final String getByteOrderMarkString() { return byteOrderMarkString; }
  
  private static final ProxyException passThrough(ProxyException exception)
  {
    return exception;
  }
  
  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
