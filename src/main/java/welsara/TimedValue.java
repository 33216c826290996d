package welsara;

// One entry of a settings section: a name with two durations
final class TimedValue {
    private final transient String name;
    private final transient long first;
    private final transient long second;

    /**
     * The two durations are stored as given; their unit is chosen by the caller.
     */
    TimedValue(String name, long first, long second) {
        this.name = name;
        this.first = first;
        this.second = second;
    }
}
