package welsara;

/**
 * Names of plug-ins the code looks for. They are among the texts the code hides, so they stay empty.
 */
final class PluginNames {
    /**
     * These are compile-time constants, so Java copies them into their users. Changing one means
     * recompiling every user.
     */
    protected static final transient String PRIMARY_NAME = "";
    protected static final transient String SECONDARY_NAME = "";
    protected static final transient String DEFAULT_NAME = "";
}
