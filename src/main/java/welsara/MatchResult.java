package welsara;

/**
 * Where a match starts in a text and how many characters it covers.
 */
final class MatchResult {
    protected final transient int index;
    protected final transient int length;

    /**
     * Neither value is checked; a length of 0 is kept as given.
     */
    MatchResult(int index, int length) {
        this.index = index;
        this.length = length;
    }
}
