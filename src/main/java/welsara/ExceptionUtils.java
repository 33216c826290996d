package welsara;

final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static final void addSuppressed(Throwable error, Throwable suppressed) {
        // Throws if suppressed is null or is error itself, as Throwable.addSuppressed does.
        error.addSuppressed(suppressed);
    }
}
