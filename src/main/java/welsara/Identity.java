package welsara;

import java.util.UUID;

/**
 * An identity: a name (null where there is none, as for the console) and a UUID.
 */
final class Identity {
    protected final transient String name;
    protected final transient UUID uuid;

    /**
     * Both values are stored as given, with no null check on either.
     */
    Identity(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }
}
