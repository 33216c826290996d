/*
 * A Logger subclass whose one shared instance forwards nearly every call to a static delegate
 * Logger. The static initializer sets the label, decodes the logger name, looks up the delegate
 * under that name and then builds the singleton. Because the delegate is static, setDelegate
 * redirects every later call on the singleton at once. A few methods do not forward. The finest
 * variants and traceFormatted drop their input, and the formatted helpers run String.format before
 * logging.
 */
package welsara;

import java.util.ResourceBundle;
import java.util.function.Supplier;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class DelegatingLogger
  
  extends Logger
{

  protected static transient String constantA = "", 
		  constantB = "", 
		  constantC = "";
  
  protected static transient boolean initialized;
  
  /**
   * Static and shared by the whole class. The static initializer first sets it through setLabel,
   * and it is read back through getLabel.
   */
  private static transient String label;
  
  /**
   * The target of every forwarding override. Since it is static, it is shared by all instances and
   * can be replaced at any time through setDelegate.
   */
  private static transient Logger delegate;
  
  /**
   * Created once in the static initializer and handed out unchanged by getInstance.
   */
  private static transient DelegatingLogger instance;
  
  static
  {
    // spins while the class name check fails
    while (!DelegatingLogger.class.getSimpleName().endsWith("")) {}
    setLabel("");
    // XOR-decodes the stored logger name with a key cycling over seven values
    char[] chars = "".toCharArray();
    int index = 0;
    do
    {
      int key;
      // The mask depends only on the position modulo 7. For example, index 9 gives 9 % 7 = 2 and
      // so uses key 82, the same key as index 2.
      switch (index % 7)
      {
      case 0:
        key = 54;
        break;
      case 1:
        key = 120;
        break;
      case 2:
        key = 82;
        break;
      case 3:
        key = 93;
        break;
      case 4:
        key = 82;
        break;
      case 5:
        key = 72;
        break;
      default:
        key = 100;
        break;
      }
      // Each character is XORed with 108 combined with its position's key. Running the same loop
      // over the output again restores the input.
      chars[index] = (char) (chars[index] ^ (108 ^ key));
      index++;
    } while (index < chars.length);
    // The interned name is used both for the delegate lookup and for this logger's own name.
    String loggerName = new String(chars).intern();
    initialized = false;
    // Logger.getLogger returns the LogManager's logger for this name and creates it if it does not
    // exist. The singleton below is built by calling the constructor directly, so it is not
    // registered with LogManager.
    delegate = Logger.getLogger(loggerName);
    instance = new DelegatingLogger(loggerName);
    while (!DelegatingLogger.class.getName().equals("")
        && (DelegatingLogger.class.getModifiers() & 0x10) != 0) {}
  }
  
  protected DelegatingLogger(String name)
  {
    // Passes no resource bundle. This object's own level, handlers and filter go unused, because
    // every accessor for them is overridden to read from or write to the delegate.
    super(name, null);
  }
  
  /**
   * The argument is ignored, so every caller gets the same singleton.
   */
  public static final DelegatingLogger getInstance(Class type)
  {
    return instance;
  }
  
  /**
   * Affects all later calls on every instance. If null is passed here, every forwarded call
   * afterwards throws NullPointerException.
   */
  public static final void setDelegate(Logger logger)
  {
	  delegate = logger;
  }
  
  public final void addHandler(Handler handler)
  {
    delegate.addHandler(handler);
  }
  
  public final void config(String msg) {
	  delegate.config(msg);
  }
  
  public final void config(Supplier msgSupplier) {
	  delegate.config(msgSupplier);
  }
  
  /**
   * Discards its format and arguments without formatting or logging anything.
   */
  public final void traceFormatted(String format, Object... args) {}
  
  public final void entering(String sourceClass, String sourceMethod)
  {
    delegate.entering(sourceClass, sourceMethod);
  }
  
  public final void entering(String sourceClass, String sourceMethod, Object param1)
  {
    delegate.entering(sourceClass, sourceMethod, param1);
  }
  
  public final void entering(String sourceClass, String sourceMethod, Object[] params)
  {
    delegate.entering(sourceClass, sourceMethod, params);
  }
  
  /**
   * Formats before the level check, so the cost of formatting is paid even when SEVERE is filtered
   * out. For example, severeFormatted("%d users", 3) logs "3 users". A bad format string throws
   * IllegalFormatException from here.
   */
  public final void severeFormatted(String format, Object... args) {
	  delegate.log(Level.SEVERE, String.format(format, args));
  }
  
  public final void exiting(String sourceClass, String sourceMethod)
  {
    delegate.exiting(sourceClass, sourceMethod);
  }
  
  public final void exiting(String sourceClass, String sourceMethod, Object result)
  {
    delegate.exiting(sourceClass, sourceMethod, result);
  }
  
  public final void fine(String msg)
  {
    delegate.fine(msg);
  }
  
  public final void fine(Supplier msgSupplier)
  {
    delegate.fine(msgSupplier);
  }
  
  public final void finer(String msg)
  {
    delegate.finer(msg);
  }
  
  public final void finer(Supplier msgSupplier)
  {
    delegate.finer(msgSupplier);
  }
  
  /**
   * Both finest variants drop the message, whatever level the delegate is set to.
   */
  public final void finest(String msg) {}
  
  public final void finest(Supplier msgSupplier) {}
  
  public final Filter getFilter()
  {
    return delegate.getFilter();
  }
  
  public final void setFilter(Filter newFilter)
  {
    delegate.setFilter(newFilter);
  }
  
  public final Handler[] getHandlers()
  {
    return delegate.getHandlers();
  }
  
  public final Level getLevel()
  {
    return delegate.getLevel();
  }
  
  public final void setLevel(Level level)
  {
    delegate.setLevel(level);
  }
  
  /**
   * Reports the delegate's name, not the name passed to the constructor. After setDelegate the two
   * can differ.
   */
  public final String getName()
  {
    return delegate.getName();
  }
  
  public final Logger getParent()
  {
    return delegate.getParent();
  }
  
  public final void setParent(Logger parent)
  {
    delegate.setParent(parent);
  }
  
  public final ResourceBundle getResourceBundle()
  {
    return delegate.getResourceBundle();
  }
  
  public final void setResourceBundle(ResourceBundle bundle)
  {
    delegate.setResourceBundle(bundle);
  }
  
  public final String getResourceBundleName()
  {
    return delegate.getResourceBundleName();
  }
  
  public final boolean getUseParentHandlers()
  {
    return delegate.getUseParentHandlers();
  }
  
  public final void setUseParentHandlers(boolean useParentHandlers)
  {
    delegate.setUseParentHandlers(useParentHandlers);
  }
  
  public final void infoFormatted(String format, Object... args) {
    // Goes through this class's own log(Level, String), which in turn forwards to the delegate.
    log(Level.INFO, String.format(format, args));
  }
  
  public final void info(String msg)
  {
    delegate.info(msg);
  }
  
  public final void info(Supplier msgSupplier)
  {
    delegate.info(msgSupplier);
  }
  
  public final boolean isLoggable(Level level)
  {
	  // Answers from the delegate's level. Even so, finest messages are dropped when this returns
	  // true for FINEST.
	  return delegate.isLoggable(level);
  }
  
  public final void log(LogRecord record)
  {
    delegate.log(record);
  }
  
  public final void log(Level level, String msg)
  {
    delegate.log(level, msg);
  }
  
  public final void log(Level level, Supplier msgSupplier)
  {
	  delegate.log(level, msgSupplier);
  }
  
  public final void log(Level level, String msg, Object param1)
  {
	  delegate.log(level, msg, param1);
  }
  
  public final void log(Level level, String msg, Object[] params)
  {
	  delegate.log(level, msg, params);
  }
  
  public final void log(Level level, String msg, Throwable thrown)
  {
	  delegate.log(level, msg, thrown);
  }
  
  public final void log(Level level, Throwable thrown, Supplier msgSupplier)
  {
	  delegate.log(level, thrown, msgSupplier);
  }
  
  public final void logp(Level level, String sourceClass, String sourceMethod, String msg)
  {
	  delegate.logp(level, sourceClass, sourceMethod, msg);
  }
  
  public final void logp(Level level, String sourceClass, String sourceMethod, Supplier msgSupplier)
  {
	  delegate.logp(level, sourceClass, sourceMethod, msgSupplier);
  }
  
  public final void logp(Level level, String sourceClass, String sourceMethod, String msg, Object param1)
  {
	  delegate.logp(level, sourceClass, sourceMethod, msg, param1);
  }
  
  public final void logp(Level level, String sourceClass, String sourceMethod, String msg, Object[] params)
  {
	  delegate.logp(level, sourceClass, sourceMethod, msg, params);
  }
  
  public final void logp(Level level, String sourceClass, String sourceMethod, String msg, Throwable thrown)
  {
	  delegate.logp(level, sourceClass, sourceMethod, msg, thrown);
  }
  
  public final void logp(Level level, String sourceClass, String sourceMethod, Throwable thrown, Supplier msgSupplier)
  {
	  delegate.logp(level, sourceClass, sourceMethod, thrown, msgSupplier);
  }
  
  public final void logrb(Level level, String sourceClass, String sourceMethod, ResourceBundle bundle, String msg, Object[] params)
  {
	  delegate.logrb(level, sourceClass, sourceMethod, bundle, msg, params);
  }
  
  public final void logrb(Level level, String sourceClass, String sourceMethod, ResourceBundle bundle, String msg, Throwable thrown)
  {
	  delegate.logrb(level, sourceClass, sourceMethod, bundle, msg, thrown);
  }
  
  public final void removeHandler(Handler handler)
  {
	  delegate.removeHandler(handler);
  }
  
  public final void severe(String msg)
  {
    delegate.severe(msg);
  }
  
  public final void severe(Supplier msgSupplier)
  {
    delegate.severe(msgSupplier);
  }
  
  public final void throwing(String sourceClass, String sourceMethod, Throwable thrown)
  {
	  delegate.throwing(sourceClass, sourceMethod, thrown);
  }
  
  public final void warning(String msg)
  {
    delegate.warning(msg);
  }
  
  public final void warningFormatted(String format, Object... args) {
	  // Like infoFormatted, this routes through log(Level, String), so it formats eagerly and can
	  // throw on a bad format.
	  log(Level.WARNING, String.format(format, args));
  }
  
  public final void warning(Supplier msgSupplier)
  {
    delegate.warning(msgSupplier);
  }
  
  public final boolean isMuted()
  {
    // Always false, whatever the delegate's level or filter.
    return false;
  }
  
  public static final void setLabel(String text)
  {
    label = text;
  }
  
  public static final String getLabel()
  {
    return label;
  }
}
