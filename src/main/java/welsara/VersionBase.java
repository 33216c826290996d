package welsara;

/**
 * A version number; m passes major, minor and a third number that nothing reads.
 */
abstract class VersionBase {
    private final transient int major;
    private final transient int minor;
    // non-null on the real path: m then compares both numbers
    private static final transient String flowKey = "";

    /**
     * third is accepted but never stored; only major and minor survive construction.
     */
    protected VersionBase(int major, int minor, int third) {
        this.major = major;
        this.minor = minor;
    }

    public final int major() {
        return this.major;
    }

    public final int minor() {
        return this.minor;
    }

    public static final String flowKey() {
        return flowKey;
    }
}
