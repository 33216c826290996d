package welsara;

/**
 * Base of the code's function objects; each one passes the number of arguments it takes.
 */
abstract class Lambda {
    protected final transient int arity;

    /**
     * Arity is fixed at construction; JoinRecordTask and LoginRecordTask pass 1.
     */
    protected Lambda(int arity) {
        this.arity = arity;
    }
}
