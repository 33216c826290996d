/*
 * Reads a boolean from the ToggleState given at construction and flips it unless ToggleState
 * reports disabled; get() returns the same result boxed, and a ProxyException raised while reading
 * is rethrown unchanged.
 */
package welsara;

final class FlagReader extends Lambda implements Flag {

    protected final transient ToggleState source;

    @Override
    public final Object get() {
        return this.evaluate();
    }

    public final boolean evaluate() {
        boolean disabled = ToggleState.isDisabled();
        try {
            boolean enabled = this.source.enabled;
            // the stored value is inverted unless the companion flag is set
            if (!disabled) {
                // For example, a stored true yields false when isDisabled() is false, and stays
                // true when it is true.
                enabled = !enabled;
            }
            return enabled;
        } catch (ProxyException e) {
            throw passThrough(e);
        }
    }

    FlagReader(ToggleState source) {
        super(0);
        this.source = source;
    }

    private static final ProxyException passThrough(ProxyException exception) {
        return exception;
    }
}
