package welsara;

/**
 * Has no fields, constructors or methods of its own.
 */
final class Parameter {
}
