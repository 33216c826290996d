package welsara;

/**
 * Marker type with no members; implementers need supply nothing.
 */
interface HostListener {
}
