package welsara;

/**
 * Base of the code's function objects; each one passes the number of arguments it takes.
 */
abstract class AbstractMatcher {
    protected final transient int arity;

    protected AbstractMatcher(int arity) {
        this.arity = arity;
    }
}
