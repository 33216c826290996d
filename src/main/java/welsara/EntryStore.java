package welsara;

/**
 * Flow array dc branches on; it is null on the real path, so both '.' and ':' mark an address.
 */
final class EntryStore {
    /**
     * Never assigned in this class, so getEntries returns whatever value it holds.
     */
    private static transient StoreEntry[] entries;

    private EntryStore() {
    }

    public static final StoreEntry[] getEntries() {
        return entries;
    }
}
