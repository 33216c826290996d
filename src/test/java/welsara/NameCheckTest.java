package welsara;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

// The name checks in these classes' static blocks must pass under the classes' own names: first use then either
// finishes initialising, or ends at the emptied string table that follows the check.
class NameCheckTest {

    /**
     * Each class initialises on its own daemon thread, so a static block that spins fails the test
     * after five seconds instead of hanging the run.
     */
    private static Throwable initialise(String simpleName) throws InterruptedException {
        Throwable[] outcome = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                // Passing true asks for initialisation, so the static block runs here.
                Class.forName("welsara." + simpleName, true, NameCheckTest.class.getClassLoader());
            } catch (Throwable thrown) {
                outcome[0] = thrown;
            }
        });
        // A thread still spinning after the join does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
        thread.join(5000);
        assertFalse(thread.isAlive(), simpleName + " spins in its class initialisation");
        return outcome[0];
    }

    @Test
    void classesWithNoStringTableFinishInitialising() throws InterruptedException {
        for (String name : List.of("CodecFacade", "UnsupportedResultSet", "hp", "hq", "PollingTask",
                "ThreadLocalHolder", "J", "PluginHost", "SessionTask", "LogMessageTask", "PunishmentSearch")) {
            // Null means initialisation returned without throwing.
            assertNull(initialise(name), name);
        }
    }

    @Test
    void classesWithAStringTableStopAtIt() throws InterruptedException {
        for (String name : List.of("RetryTask", "m", "o", "Settings2")) {
            assertInstanceOf(ExceptionInInitializerError.class, initialise(name), name);
        }
    }
}
