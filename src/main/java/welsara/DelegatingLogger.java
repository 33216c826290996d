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
  
  private static transient String label;
  
  private static transient Logger delegate;
  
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
      chars[index] = (char) (chars[index] ^ (108 ^ key));
      index++;
    } while (index < chars.length);
    String loggerName = new String(chars).intern();
    initialized = false;
    delegate = Logger.getLogger(loggerName);
    instance = new DelegatingLogger(loggerName);
    while (!DelegatingLogger.class.getName().equals("")
        && (DelegatingLogger.class.getModifiers() & 0x10) != 0) {}
  }
  
  protected DelegatingLogger(String paramString)
  {
    super(paramString, null);
  }
  
  public static final DelegatingLogger getInstance(Class paramClass)
  {
    return instance;
  }
  
  public static final void setDelegate(Logger paramLogger)
  {
	  delegate = paramLogger;
  }
  
  public final void addHandler(Handler paramHandler)
  {
    delegate.addHandler(paramHandler);
  }
  
  public final void config(String paramString) {
	  delegate.config(paramString);
  }
  
  public final void config(Supplier paramSupplier) {
	  delegate.config(paramSupplier);
  }
  
  public final void traceFormatted(String string, Object... args) {}
  
  public final void entering(String paramString1, String paramString2)
  {
    delegate.entering(paramString1, paramString2);
  }
  
  public final void entering(String paramString1, String paramString2, Object paramObject)
  {
    delegate.entering(paramString1, paramString2, paramObject);
  }
  
  public final void entering(String paramString1, String paramString2, Object[] paramArrayOfObject)
  {
    delegate.entering(paramString1, paramString2, paramArrayOfObject);
  }
  
  public final void severeFormatted(String paramString, Object... paramVarArgs) {
	  delegate.log(Level.SEVERE, String.format(paramString, paramVarArgs));
  }
  
  public final void exiting(String paramString1, String paramString2)
  {
    delegate.exiting(paramString1, paramString2);
  }
  
  public final void exiting(String paramString1, String paramString2, Object paramObject)
  {
    delegate.exiting(paramString1, paramString2, paramObject);
  }
  
  public final void fine(String paramString)
  {
    delegate.fine(paramString);
  }
  
  public final void fine(Supplier paramSupplier)
  {
    delegate.fine(paramSupplier);
  }
  
  public final void finer(String paramString)
  {
    delegate.finer(paramString);
  }
  
  public final void finer(Supplier paramSupplier)
  {
    delegate.finer(paramSupplier);
  }
  
  public final void finest(String paramString) {}
  
  public final void finest(Supplier paramSupplier) {}
  
  public final Filter getFilter()
  {
    return delegate.getFilter();
  }
  
  public final void setFilter(Filter paramFilter)
  {
    delegate.setFilter(paramFilter);
  }
  
  public final Handler[] getHandlers()
  {
    return delegate.getHandlers();
  }
  
  public final Level getLevel()
  {
    return delegate.getLevel();
  }
  
  public final void setLevel(Level paramLevel)
  {
    delegate.setLevel(paramLevel);
  }
  
  public final String getName()
  {
    return delegate.getName();
  }
  
  public final Logger getParent()
  {
    return delegate.getParent();
  }
  
  public final void setParent(Logger paramLogger)
  {
    delegate.setParent(paramLogger);
  }
  
  public final ResourceBundle getResourceBundle()
  {
    return delegate.getResourceBundle();
  }
  
  public final void setResourceBundle(ResourceBundle paramResourceBundle)
  {
    delegate.setResourceBundle(paramResourceBundle);
  }
  
  public final String getResourceBundleName()
  {
    return delegate.getResourceBundleName();
  }
  
  public final boolean getUseParentHandlers()
  {
    return delegate.getUseParentHandlers();
  }
  
  public final void setUseParentHandlers(boolean paramBoolean)
  {
    delegate.setUseParentHandlers(paramBoolean);
  }
  
  public final void infoFormatted(String paramString, Object... paramVarArgs) {
    log(Level.INFO, String.format(paramString, paramVarArgs));
  }
  
  public final void info(String paramString)
  {
    delegate.info(paramString);
  }
  
  public final void info(Supplier paramSupplier)
  {
    delegate.info(paramSupplier);
  }
  
  public final boolean isLoggable(Level paramLevel)
  {
	  return delegate.isLoggable(paramLevel);
  }
  
  public final void log(LogRecord paramLogRecord)
  {
    delegate.log(paramLogRecord);
  }
  
  public final void log(Level paramLevel, String paramString)
  {
    delegate.log(paramLevel, paramString);
  }
  
  public final void log(Level paramLevel, Supplier paramSupplier)
  {
	  delegate.log(paramLevel, paramSupplier);
  }
  
  public final void log(Level paramLevel, String paramString, Object paramObject)
  {
	  delegate.log(paramLevel, paramString, paramObject);
  }
  
  public final void log(Level paramLevel, String paramString, Object[] paramArrayOfObject)
  {
	  delegate.log(paramLevel, paramString, paramArrayOfObject);
  }
  
  public final void log(Level paramLevel, String paramString, Throwable paramThrowable)
  {
	  delegate.log(paramLevel, paramString, paramThrowable);
  }
  
  public final void log(Level paramLevel, Throwable paramThrowable, Supplier paramSupplier)
  {
	  delegate.log(paramLevel, paramThrowable, paramSupplier);
  }
  
  public final void logp(Level paramLevel, String paramString1, String paramString2, String paramString3)
  {
	  delegate.logp(paramLevel, paramString1, paramString2, paramString3);
  }
  
  public final void logp(Level paramLevel, String paramString1, String paramString2, Supplier paramSupplier)
  {
	  delegate.logp(paramLevel, paramString1, paramString2, paramSupplier);
  }
  
  public final void logp(Level paramLevel, String paramString1, String paramString2, String paramString3, Object paramObject)
  {
	  delegate.logp(paramLevel, paramString1, paramString2, paramString3, paramObject);
  }
  
  public final void logp(Level paramLevel, String paramString1, String paramString2, String paramString3, Object[] paramArrayOfObject)
  {
	  delegate.logp(paramLevel, paramString1, paramString2, paramString3, paramArrayOfObject);
  }
  
  public final void logp(Level paramLevel, String paramString1, String paramString2, String paramString3, Throwable paramThrowable)
  {
	  delegate.logp(paramLevel, paramString1, paramString2, paramString3, paramThrowable);
  }
  
  public final void logp(Level paramLevel, String paramString1, String paramString2, Throwable paramThrowable, Supplier paramSupplier)
  {
	  delegate.logp(paramLevel, paramString1, paramString2, paramThrowable, paramSupplier);
  }
  
  public final void logrb(Level paramLevel, String paramString1, String paramString2, ResourceBundle paramResourceBundle, String paramString3, Object[] paramArrayOfObject)
  {
	  delegate.logrb(paramLevel, paramString1, paramString2, paramResourceBundle, paramString3, paramArrayOfObject);
  }
  
  public final void logrb(Level paramLevel, String paramString1, String paramString2, ResourceBundle paramResourceBundle, String paramString3, Throwable paramThrowable)
  {
	  delegate.logrb(paramLevel, paramString1, paramString2, paramResourceBundle, paramString3, paramThrowable);
  }
  
  public final void removeHandler(Handler paramHandler)
  {
	  delegate.removeHandler(paramHandler);
  }
  
  public final void severe(String paramString)
  {
    delegate.severe(paramString);
  }
  
  public final void severe(Supplier paramSupplier)
  {
    delegate.severe(paramSupplier);
  }
  
  public final void throwing(String paramString1, String paramString2, Throwable paramThrowable)
  {
	  delegate.throwing(paramString1, paramString2, paramThrowable);
  }
  
  public final void warning(String paramString)
  {
    delegate.warning(paramString);
  }
  
  public final void warningFormatted(String paramString, Object... paramVarArgs) {
	  log(Level.WARNING, String.format(paramString, paramVarArgs));
  }
  
  public final void warning(Supplier paramSupplier)
  {
    delegate.warning(paramSupplier);
  }
  
  public final boolean isMuted()
  {
    return false;
  }
  
  public static final void setLabel(String paramString)
  {
    label = paramString;
  }
  
  public static final String getLabel()
  {
    return label;
  }
}
