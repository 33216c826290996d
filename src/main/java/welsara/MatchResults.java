package welsara;

final class MatchResults {

    /**
     * A new MatchResult each call, so equal arguments give distinct objects.
     */
    public static final MatchResult of(int index, int length) {
        return new MatchResult(index, length);
    }
}
