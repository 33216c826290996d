package welsara;

final class SharedState {
    /**
     * One value for the whole class loader; each setText replaces the last.
     */
    private static transient String text;

    private SharedState() {
    }

    public static final void setText(String text) {
        SharedState.text = text;
    }
}
