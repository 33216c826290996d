package welsara;

/**
 * Declares no methods, so any type can implement it.
 */
interface Context {
}
