package welsara;

final class Sleeper {
    private Sleeper() {
    }

    // Sleeps without throwing; an interrupt stays set for the caller's loop.
    public static final void sleep(long millis) {
        try {
            // A negative millis throws IllegalArgumentException, which is not caught here.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
