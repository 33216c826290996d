package welsara;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Supplier;

/**
 * Makes the date formats of {@link ThreadLocalDateFormat}, one for each thread.
 */
final class DateFormatFactory {
    protected static final transient DateFormatFactory INSTANCE = new DateFormatFactory();
    // the locale a new date format uses
    protected static final transient Supplier<Locale> defaults = Locale::getDefault;

    /**
     * Builds a new instance on every call, because SimpleDateFormat must not be shared between
     * threads.
     */
    public final SimpleDateFormat createDateFormat(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale);
    }
}
