package welsara;

import java.util.concurrent.TimeUnit;

// A unit of time that durations are written in ("30s", "2h": a number, then the unit's full name or first letter),
// and the parser and writer of such durations. INSTANCE is the millisecond, the unit of a bare number.
final class DurationUnit {
    protected static final transient DurationUnit INSTANCE = new DurationUnit(TimeUnit.MILLISECONDS);
    protected static final transient DurationUnit registry = INSTANCE;
    private static final transient DurationUnit[] units = { new DurationUnit(TimeUnit.DAYS), new DurationUnit(TimeUnit.HOURS),
            new DurationUnit(TimeUnit.MINUTES), new DurationUnit(TimeUnit.SECONDS) };
    private final transient TimeUnit unit;

    private DurationUnit(TimeUnit unit) {
        this.unit = unit;
    }

    public final DurationUnit find(String name) {
        for (DurationUnit type : units) {
            String full = type.unit.name();
            // Matches the full unit name or its first letter, ignoring case; there is no
            // millisecond entry, so "m" means minutes.
            if (name.equalsIgnoreCase(full) || name.equalsIgnoreCase(full.substring(0, 1))) {
                return type;
            }
        }
        return null;
    }

    public final double toMillis(Double amount) {
        // For example, 1.5 hours gives 1.5 × 3600000 = 5400000 ms; a null amount throws when
        // unboxed.
        return amount * this.unit.toMillis(1L);
    }

    // The fallback when the text is no duration
    public final double parseMillis(String text, long fallback) {
        String value = text.trim();
        int end = 0;
        // Takes only leading digits and dots; there is no sign, so text such as "-5s" falls back.
        while (end < value.length() && (Character.isDigit(value.charAt(end)) || value.charAt(end) == '.')) {
            end++;
        }
        // -1 marks a number that cannot be read, such as empty text or "1.2.3".
        double amount = this.parseDecimal(value.substring(0, end), -1.0);
        // A bare number uses this unit; "30s" gives 30000 and "2 h" gives 7200000, since the unit
        // part is trimmed.
        DurationUnit type = end == value.length() ? this : this.find(value.substring(end).trim());
        // Returns the fallback for an unreadable number or an unknown unit, such as "5x".
        return amount < 0.0 || type == null ? fallback : type.toMillis(amount);
    }

    public final double parseDecimal(String text, double fallback) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // Whole days, hours, minutes and seconds, largest first
    public static final String formatDuration(long millis) {
        StringBuilder text = new StringBuilder();
        // Negative input is treated as 0, which prints "0s".
        long rest = Math.max(millis, 0L);
        for (DurationUnit type : units) {
            long count = rest / type.unit.toMillis(1L);
            rest -= count * type.unit.toMillis(1L);
            // 90061000 gives "1d 1h 1m 1s" and 3601000 gives "1h 1s"; anything under a second
            // gives "0s".
            if (count > 0L || (type.unit == TimeUnit.SECONDS && text.length() == 0)) {
                text.append(text.length() == 0 ? "" : " ").append(count).append(type.unit.name().substring(0, 1).toLowerCase());
            }
        }
        return text.toString();
    }
}
