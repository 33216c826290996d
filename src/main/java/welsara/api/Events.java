package welsara.api;

/**
 * The plug-in's public API: other plug-ins register a {@link Listener} to hear about the broadcasts it sends.
 */
public abstract class Events {
    /**
     * A listener added here hears later broadcasts until it is passed to unregister.
     */
    public abstract void register(Listener listener);

    public abstract void unregister(Listener listener);

    public interface Listener {
        void broadcastSent(String message, String sender);
    }
}
