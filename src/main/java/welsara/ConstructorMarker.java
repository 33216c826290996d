package welsara;

/**
 * Parameter type of the constructors that only forward to a private one; callers pass null.
 */
final class ConstructorMarker {
    /**
     * Private, so no instance can exist; null is the only value callers can pass.
     */
    private ConstructorMarker() {
    }
}
