package welsara;

/**
 * Element type of EntryStore's flow array.
 */
final class StoreEntry {
}
