package welsara;

/**
 * Flow switch ResultSetReader branches on; it is on for the real path.
 */
final class FeatureToggle {
    /**
     * A constant true, so isEnabled can never return false.
     */
    private static final transient boolean enabled = true;

    private FeatureToggle() {
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
