package welsara;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

// A deferred dispatch: PluginTask hands a command line to the command registry when it runs. The registry is an
// AbstractCommandRegistry with its command list given (its own list comes from ClassScanner, which stops at its string
// table).
class PluginTaskTest {

    private final List<String[]> received = new ArrayList<>();

    private AbstractCommandRegistry registryWith(String name) {
        // The command only records the arguments it is run with.
        Subcommand command = new Subcommand() {
            @Override
            public void execute(Sender sender, String... args) {
                received.add(args);
            }

            @Override
            public String getName() {
                return name;
            }
        };
        // No host is given, the command list is this one command, and the registry's own execute
        // does nothing, so only PluginTask's dispatch is exercised.
        return new AbstractCommandRegistry(null) {
            @Override
            public Collection createCommandList() {
                return List.of(command);
            }

            @Override
            public void execute() {
            }
        };
    }

    @Test
    void runsTheNamedCommandWithTheArgumentsWhenItRuns() {
        String[] args = {"first", "second"};
        PluginTask task = new PluginTask(null, args, registryWith("history"), "history");
        // Building the task dispatches nothing; only run does.
        assertTrue(received.isEmpty());

        task.run();

        assertEquals(1, received.size());
        // The label is not among the arguments passed on.
        assertArrayEquals(new String[] {"first", "second"}, received.get(0));
    }

    @Test
    void runsNothingForALabelNoCommandHas() {
        // No command is named "lookup", so running the task neither records nor throws.
        new PluginTask(null, new String[] {"first"}, registryWith("history"), "lookup").run();

        assertTrue(received.isEmpty());
    }
}
