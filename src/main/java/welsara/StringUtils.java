/*
 * Holds a static names array, which is replaced through setNames.
 */
package welsara;

final class StringUtils extends CommonBase {
    private static String[] names;

    static {
        // This runs at class initialization, leaving five null slots.
        if (getNames() == null) {
            setNames(new String[5]);
        }
    }

    public static final void setNames(String... names) {
        // Stores the array reference itself, so later changes by the caller show through.
        StringUtils.names = names;
    }

    public static final String[] getNames() {
        return names;
    }
}
