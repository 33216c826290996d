package welsara;

/**
 * Declares no methods; it only marks the types that implement it.
 */
interface Entity {
}
