package welsara;

final class PatternSource {
    /**
     * The marker argument is ignored, and nothing is stored.
     */
    PatternSource(ConstructorMarker marker) {
    }
}
