/*
 * Maps storage type constants, or an integer action index, to punishment types.
 */
package welsara;

final class StatusResolver {
    public final PunishmentType resolve(DatabaseType type) {
        // A null type throws NullPointerException at the switch.
        switch (type) {
            case ALPHA:
                return PunishmentType.BAN;
            case BETA:
                return PunishmentType.MUTE;
            case GAMMA:
                return PunishmentType.WARNING;
            case DELTA:
                return PunishmentType.KICK;
            // Any constant not listed above ends here as an AssertionError.
            default:
                throw new AssertionError();
        }
    }

    public final PunishmentType resolve(int action) {
        // action must be a valid index into all(); for example, 0 selects its first entry.
        return PunishmentType.all()[action];
    }

    private StatusResolver() {
    }

    // Lets callers outside this class reach the private constructor.
    public StatusResolver(ConstructorMarker marker) {
        this();
    }
}
