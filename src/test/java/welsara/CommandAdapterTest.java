package welsara;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;

import javassist.util.proxy.ProxyFactory;
import javassist.util.proxy.ProxyObject;
import net.md_5.bungee.api.CommandSender;
import org.junit.jupiter.api.Test;

// The proxy's command entry: CommandAdapter is the BungeeCord command for one Subcommand; it turns the proxy's sender
// into the host's Sender and runs the command through the host's command registry. The host is a Javassist
// proxy (a JDK proxy would initialise PluginHost, whose integrity loop spins); the registry is an
// AbstractCommandRegistry with an empty command list (its own list comes from ClassScanner, which stops at its string
// table).
class CommandAdapterTest {

    /**
     * Every call on this stub throws, so the test fails if the adapter does more than compare the
     * sender's identity.
     */
    private final CommandSender proxySender = stub(CommandSender.class);
    private final Sender sender = stub(Sender.class);

    private static <T> T stub(Class<T> type) {
        // The handler throws for every method, so only identity comparisons are safe on these
        // stubs.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            throw new UnsupportedOperationException(method.getName());
        }));
    }

    private PluginHost host() throws Exception {
        // createCommandList returns an empty list, so building the registry never calls
        // ClassScanner.
        AbstractCommandRegistry registry = new AbstractCommandRegistry(null) {
            @Override
            public Collection createCommandList() {
                return List.of();
            }

            @Override
            public void execute() {
            }
        };
        ProxyFactory factory = new ProxyFactory();
        factory.setInterfaces(new Class[] {PluginHost.class});
        PluginHost host = (PluginHost) factory.createClass(MethodHandles.lookup()).getDeclaredConstructor().newInstance();
        ((ProxyObject) host).setHandler((self, method, proceed, args) -> {
            switch (method.getName()) {
                case "toSender":
                    // Only the expected proxy sender maps to the host's Sender; any other sender
                    // gives null.
                    return args[0] == proxySender ? sender : null;
                case "getCommandRegistry":
                    return registry;
                default:
                    // Any other host call fails the test, which confirms the adapter needs only
                    // these two.
                    throw new UnsupportedOperationException(method.getName());
            }
        });
        return host;
    }

    private static Subcommand command(String name, BiConsumer<Sender, String[]> body) {
        return new Subcommand() {
            @Override
            public void execute(Sender sender, String... args) {
                body.accept(sender, args);
            }

            @Override
            public String getName() {
                return name;
            }
        };
    }

    @Test
    void runsTheCommandForTheHostsSenderWithTheArguments() throws Exception {
        Sender[] seenSender = new Sender[1];
        String[][] seenArgs = new String[1][];
        CommandAdapter adapter = new CommandAdapter(command("history", (s, args) -> {
            seenSender[0] = s;
            seenArgs[0] = args;
        }), host());

        // The same two strings should reach the command unchanged and in order.
        adapter.execute(proxySender, new String[] {"Steve", "7d"});

        assertEquals("history", adapter.getName());
        assertSame(sender, seenSender[0]);
        assertArrayEquals(new String[] {"Steve", "7d"}, seenArgs[0]);
    }

    @Test
    void aFailingCommandIsReportedWithoutReachingTheProxy() throws Exception {
        CommandAdapter adapter = new CommandAdapter(command("history", (s, args) -> {
            throw new IllegalStateException("storage down");
        }), host());

        // The command's exception has to be caught inside the adapter; an empty argument array is
        // enough to trigger it.
        assertDoesNotThrow(() -> adapter.execute(proxySender, new String[0]));
    }
}
