package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javassist.util.proxy.ProxyFactory;
import org.junit.jupiter.api.Test;

// The staff commands whose own classes hold no gate (HistoryCommand, TimestampResetCommand, PlayerInfoCommand): each
// checks its arguments, takes its modules from the host and queues its task on Storage, which runs it later with an
// open StorageSession. Replies go through BaseCommand's messenger, PlayerMessenger, whose class initialisation stops at its
// emptied string table: every path that answers the sender ends there, and the queue reports it.
class StaffCommandTest {
   /**
    * Tasks handed to runAsync wait here until runQueue runs them.
    */
   private final List<Runnable> queued = new ArrayList<>();
   private final List<String> calls = new ArrayList<>();
   /**
    * What the host's logger receives; a queued task's failure arrives here rather than being
    * thrown.
    */
   private final List<LogRecord> reports = new ArrayList<>();
   private final Map<Class<?>, PluginModule> modules = new HashMap<>();

   // The host: runAsync only queues (the test runs the queue), getModule gives the modules. It is built with
   // javassist, as a java.lang.reflect.Proxy would initialise PluginHost, whose own static check spins.
   private PluginHost host() throws Exception {
      Logger logger = new Logger(null, null) {
         @Override
         public void log(LogRecord record) {
            reports.add(record);
         }
      };
      ProxyFactory factory = new ProxyFactory();
      factory.setInterfaces(new Class[]{PluginHost.class});
      // Any host method not named below throws, so an unexpected call from a command fails the
      // test.
      return (PluginHost) factory.create(new Class[0], new Object[0], (self, method, proceed, args) -> {
         switch (method.getName()) {
            case "runAsync":
               queued.add((Runnable) args[0]);
               return null;
            case "getLogger":
               return logger;
            case "getModule":
               return modules.get(args[0]);
            default:
               throw new UnsupportedOperationException(method.getName());
         }
      });
   }

   private Sender sender() {
      // Every call on the sender throws UnsupportedOperationException, so the LinkageError
      // asserted in each test shows that no reply reached it.
      return (Sender) Proxy.newProxyInstance(Sender.class.getClassLoader(), new Class[]{Sender.class}, (proxy, method, args) -> {
         throw new UnsupportedOperationException(method.getName());
      });
   }

   // The storage module with a StorageSession that records the calls made on it; the store knows the given player.
   private void storage(PluginHost host, Resolution known) throws Exception {
      ProxyFactory factory = new ProxyFactory();
      factory.setSuperclass(StorageSession.class);
      StorageSession session = (StorageSession) factory.create(new Class[]{PluginHost.class, DatabaseSetup.class, DataSourceHolder.class}, new Object[]{host, null, null},
         (self, method, proceed, args) -> {
            calls.add(method.getName() + Arrays.toString(args));
            Class<?> type = method.getReturnType();
            // Every lookup returns the given player, and a method returning long gives 1000.
            return type == Resolution.class ? known : type == long.class ? 1000L : null;
         });
      // Storage's openSession is replaced: it records "open" and hands out the same recording
      // session every time.
      modules.put(Configuration.class, new Configuration(host));
      modules.put(Storage.class, new Storage(host) {
         @Override
         public StorageSession openSession() {
            calls.add("open");
            return session;
         }
      });
   }

   // A reply stops where the messenger is first touched: the companion holding it, whose PlayerMessenger cannot load.
   private static void assertStoppedAtTheMessenger(Throwable error) {
      // The first use of a class whose initialisation failed throws ExceptionInInitializerError,
      // and later uses throw NoClassDefFoundError. Both are LinkageErrors, so either passes,
      // whichever test runs first.
      assertInstanceOf(LinkageError.class, error);
      String trace = error + Arrays.toString(error.getStackTrace());
      assertTrue(trace.contains("CommandCompanion"), trace);
   }

   private void runQueue() {
      // A copy is walked, so a task that queues another cannot disturb the loop; tasks queued
      // during the run are not run.
      for (Runnable task : new ArrayList<>(queued)) {
         task.run();
      }
   }

   @Test
   void theListingIsQueuedAndLooksThePlayerUpInTheStoreWhenItRuns() throws Exception {
      PluginHost host = host();
      storage(host, null);

      new HistoryCommand(host).execute(sender(), "Steve");

      assertEquals(1, queued.size());
      assertTrue(calls.isEmpty());
      runQueue();
      assertEquals(Arrays.asList("open", "open", "getTableInfo[Steve]", "close[]", "close[]"), calls);
      // An unknown player is answered with the not-found message: the messenger stops it, and the queue reports it.
      assertEquals(1, reports.size());
      assertStoppedAtTheMessenger(reports.get(0).getThrown());
   }

   @Test
   void theTimestampCommandWritesThroughTheStoreForTheResolvedPlayer() throws Exception {
      PluginHost host = host();
      storage(host, new Resolution("Steve", "0b7c2f1e-0000-4000-8000-000000000001", "127.0.0.1", null));

      new TimestampResetCommand(host).execute(sender(), "Steve");

      assertEquals(1, queued.size());
      runQueue();
      assertEquals(Arrays.asList("open", "open", "getTableInfo[Steve]", "close[]", "currentTime[]", "updateTimestamp[Steve, -1]", "close[]"), calls);
      // The result is then thrown as the reply; the messenger stops it.
      assertEquals(1, reports.size());
      assertStoppedAtTheMessenger(reports.get(0).getThrown());
   }

   @Test
   void aMissingArgumentGoesToTheUsageReplyAndNothingIsQueued() throws Exception {
      PluginHost host = host();
      storage(host, null);

      // With no argument the usage reply is sent inside execute itself, so its failure is thrown
      // here and nothing is queued.
      assertStoppedAtTheMessenger(assertThrows(LinkageError.class, () -> new PlayerInfoCommand(host).execute(sender())));

      assertTrue(queued.isEmpty());
      assertTrue(calls.isEmpty());
   }
}
