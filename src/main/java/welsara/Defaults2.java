package welsara;

final class Defaults2 {
    /**
     * The marker is ignored; callers pass null, since ConstructorMarker cannot be instantiated.
     */
    Defaults2(ConstructorMarker marker) {
    }
}
