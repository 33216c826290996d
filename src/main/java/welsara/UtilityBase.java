package welsara;

/**
 * Declares nothing; it serves only as a common supertype.
 */
abstract class UtilityBase {
}
