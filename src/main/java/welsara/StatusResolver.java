package welsara;

final class StatusResolver {
    public final TargetType resolve(DatabaseType type) {
        switch (type) {
            case ALPHA:
                return TargetType.ALPHA_TARGET;
            case BETA:
                return TargetType.BETA_TARGET;
            case GAMMA:
                return TargetType.GAMMA_TARGET;
            case DELTA:
                return TargetType.DELTA_TARGET;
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
    public StatusResolver(AccessMarker marker) {
        this();
    }
}
