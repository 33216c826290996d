package welsara;

/**
 * A time source. SystemClock counts in milliseconds of the wall clock, hX in nanoseconds of System.nanoTime().
 */
abstract class Clock {

    // the current time in the clock's unit
    public abstract long now();

    public abstract long elapsedMillis(long origin);

    public abstract long differenceMillis(long origin, long now);

    public abstract long elapsedNanos(long origin);

    public abstract long differenceNanos(long origin, long now);

    // a time in the clock's unit plus a number of milliseconds
    public abstract long sum(long time, long millis);
}
