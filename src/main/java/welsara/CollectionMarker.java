package welsara;

/**
 * Marks the code's own read-only collection types and iterators.
 */
interface CollectionMarker {
}
