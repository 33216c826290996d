package welsara;

final class StatusResolver {
    public final TargetType resolve(DatabaseType type) {
        switch (type) {
            case ALPHA:
                return TargetType.BAN;
            case BETA:
                return TargetType.MUTE;
            case GAMMA:
                return TargetType.WARNING;
            case DELTA:
                return TargetType.KICK;
            default:
                throw new AssertionError();
        }
    }

    public final TargetType resolve(int action) {
        return TargetType.all()[action];
    }

    private StatusResolver() {
    }

    // Lets callers outside this class reach the private constructor.
    public StatusResolver(ConstructorMarker marker) {
        this();
    }
}
