package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javassist.util.proxy.ProxyFactory;
import javassist.util.proxy.ProxyObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// The storage queue as the login job uses it: LoginListener hands LoginTask to the host, LoginTask submits
// LoginRecordTask to Storage, LoginRecordTask writes the login through the open StorageSession. LoginListener itself stops at
// K's class initialisation (K.getNames()), so the tests start at LoginTask. LoginRecordTask then returns the
// Unit value, whose class initialisation throws on its empty string: the path stops there, and the queue reports it.
class StorageTest {
   private final List<String> calls = new ArrayList<>();
   private final List<LogRecord> reports = new ArrayList<>();
   /**
    * Each thread runAsync starts is kept here, so a test can check that the work left the calling
    * thread.
    */
   private final List<Thread> threads = new ArrayList<>();
   private Storage storage;

   // The host, a Javassist proxy (a JDK proxy would initialise PluginHost, whose integrity loop spins): runSync runs
   // at once, runAsync on a thread of its own (joined), getModule gives the storage, the logger keeps the reports.
   private PluginHost host() throws Exception {
      // With parent handlers off, records go only to the list below and not to the console.
      Logger logger = Logger.getAnonymousLogger();
      logger.setUseParentHandlers(false);
      logger.addHandler(new Handler() {
         @Override
         public void publish(LogRecord record) {
            reports.add(record);
         }

         @Override
         public void flush() {
         }

         @Override
         public void close() {
         }
      });
      ProxyFactory factory = new ProxyFactory();
      factory.setInterfaces(new Class[]{PluginHost.class});
      PluginHost host = (PluginHost) factory.createClass(MethodHandles.lookup()).getDeclaredConstructor().newInstance();
      ((ProxyObject) host).setHandler((self, method, proceed, args) -> {
         switch (method.getName()) {
            case "runSync":
               ((Runnable) args[0]).run();
               return null;
            // runAsync runs the task on a new thread and joins it: its work is done before the
            // call returns, but never on the calling thread.
            case "runAsync":
               Thread thread = new Thread((Runnable) args[0]);
               threads.add(thread);
               thread.start();
               thread.join();
               return null;
            case "getLogger":
               return logger;
            case "getModule":
               // Only Storage is served; any other module comes back null.
               return args[0] == Storage.class ? storage : null;
            default:
               throw new UnsupportedOperationException(method.getName());
         }
      });
      return host;
   }

   // A StorageSession that records the calls made on it (name and arguments).
   private StorageSession recordingSession(PluginHost host) throws Exception {
      ProxyFactory factory = new ProxyFactory();
      factory.setSuperclass(StorageSession.class);
      StorageSession session = (StorageSession) factory.createClass(MethodHandles.lookup())
         .getConstructor(PluginHost.class, DatabaseSetup.class, DataSourceHolder.class).newInstance(host, null, null);
      ((ProxyObject) session).setHandler((self, method, proceed, args) -> {
         // The thread name shows which thread made each call.
         calls.add(method.getName() + Arrays.toString(args) + "@" + Thread.currentThread().getName());
         return null;
      });
      return session;
   }

   @AfterEach
   void clearHost() {
      // The registry is static, so a host set by one test is cleared before the next.
      ServiceRegistry.instance.set(null);
   }

   @Test
   void loginIsWrittenOffTheMainThreadWithAnOpenSessionThatIsClosedAfter() throws Exception {
      PluginHost host = host();
      StorageSession session = recordingSession(host);
      storage = new Storage(host) {
         @Override
         public StorageSession openSession() {
            calls.add("open@" + Thread.currentThread().getName());
            return session;
         }
      };

      // The login is handed in through runSync on the test thread; the checks below require the
      // write itself to happen on the worker.
      host.runSync(new LoginTask(storage, "Steve", "0b7c2f1e-0000-4000-8000-000000000001", "127.0.0.1"));

      assertEquals(1, threads.size());
      String worker = threads.get(0).getName();
      assertNotSame(Thread.currentThread(), threads.get(0));
      // Open, then the delete with the three values as passed, then close, all on the one worker
      // thread.
      assertEquals(Arrays.asList(
         "open@" + worker,
         "deleteRows[Steve, 0b7c2f1e-0000-4000-8000-000000000001, 127.0.0.1]@" + worker,
         "close[]@" + worker), calls);
      // The path ends at the Unit value LoginRecordTask returns: its failed class initialisation is what the queue reports.
      assertEquals(1, reports.size());
      assertInstanceOf(LinkageError.class, reports.get(0).getThrown());
   }

   @Test
   void thePluginsOwnSessionIsBuiltOnTheRegisteredHost() throws Exception {
      PluginHost host = host();
      // Storage is not overridden here, so the session is the plug-in's own, built from the
      // registered host.
      storage = new Storage(host);
      ServiceRegistry.instance.set(host);

      new LoginTask(storage, "Steve", "0b7c2f1e-0000-4000-8000-000000000001", "127.0.0.1").run();

      // NoOpSqlStore was built from the host and took the write: the only report is the Unit value's, not a failure
      // to open or use the store.
      assertEquals(1, reports.size());
      assertInstanceOf(LinkageError.class, reports.get(0).getThrown());
   }

   @Test
   void aSessionThatCannotOpenIsReported() throws Exception {
      PluginHost host = host();
      storage = new Storage(host);
      // Cleared explicitly, so the result does not depend on the registry's state when the test
      // starts.
      ServiceRegistry.instance.set(null);

      new LoginTask(storage, "Steve", "0b7c2f1e-0000-4000-8000-000000000001", "127.0.0.1").run();

      // No host is registered, so NoOpSqlStore cannot be built: that failure is reported instead of being thrown.
      assertEquals(1, reports.size());
      assertInstanceOf(NullPointerException.class, reports.get(0).getThrown());
   }
}
