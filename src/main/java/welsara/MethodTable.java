package welsara;

import java.lang.reflect.Method;

/**
 * The table the code calls methods through by a long key. Which key stands for which method is hidden with the code's
 * strings, so no key is known here: every lookup throws and the job stops there.
 */
final class MethodTable {
    private MethodTable() {
    }

    public static final Object[] noArgs() {
        return new Object[0];
    }

    public static final Object[] args(Object... args) {
        return args;
    }

    /**
     * Every key, known or not, throws here with the key as its message, so no Method is ever
     * returned.
     */
    public static final Method lookup(long key) {
        throw new IllegalArgumentException(Long.toString(key));
    }
}
