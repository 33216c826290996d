package welsara;

final class db extends BaseRegistry {
    private static transient Lambda[] entries;
    protected static transient String primaryToken = "198344";
    protected static transient String secondaryToken = "3148";

    static {
        while (!db.class.getName().startsWith("welsara.d"));

        // Allocates only when no array is set yet; the new array has three null slots.
        if (getEntries() == null) {
            setEntries(new Lambda[3]);
        }

        while (db.class.getName().length() != 11);
    }

    /**
     * Stores the array it is given, not a copy.
     */
    public static final void setEntries(Lambda... value) {
        entries = value;
    }

    public static final Lambda[] getEntries() {
        return entries;
    }

}
