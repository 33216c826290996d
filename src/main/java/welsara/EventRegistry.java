/*
 * Keeps a thread-safe list of Events.Listener objects, reached through a shared INSTANCE; register
 * refuses duplicates and adds nothing while Unit.getNames() is non-null.
 */
package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

import welsara.api.Events;

public final class EventRegistry extends Events {
    public static final transient EventRegistry INSTANCE = new EventRegistry();
    /**
     * Copy-on-write list, so callers iterating it see a snapshot while other threads register or
     * unregister.
     */
    private final transient CopyOnWriteArrayList listeners;
    /**
     * Built once in the static block and placed before the listener in the duplicate error
     * message.
     */
    private static final transient String errorPrefix;
    {
        this.listeners = new CopyOnWriteArrayList();
    }

    @Override
    public final void register(Events.Listener listener) {
        // Any non-null result skips registration silently, without an exception.
        if (Unit.getNames() != null) {
            return;
        }
        // contains compares by equals, so an equal listener counts as a duplicate.
        if (this.listeners.contains(listener)) {
            throw new IllegalArgumentException(errorPrefix + listener);
        }
        this.listeners.add(listener);
    }

    @Override
    public final void unregister(Events.Listener listener) {
        // Removing an absent listener leaves the list unchanged.
        this.listeners.remove(listener);
    }

    /**
     * Returns the live list, not a copy, so changes through it affect registration.
     */
    public final CopyOnWriteArrayList getListeners() {
        return this.listeners;
    }

    static {
        final char[] chars = "".toCharArray();
        int i = 0;
        // each character is masked with 127 and a repeating seven-value key
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 91;
                    break;
                case 4:
                    key = 45;
                    break;
                case 5:
                    key = 93;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (127 ^ key));
            i++;
        } while (i < chars.length);
        errorPrefix = new String(chars).intern();
    }
}
