package welsara;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.function.Supplier;

/**
 * Makes the date formats of {@link ThreadLocalDateFormat}, one for each thread.
 */
final class ReportSink {
    protected static final transient ReportSink INSTANCE = new ReportSink();
    // the locale a new date format uses
    protected static final transient Supplier<Locale> defaults = Locale::getDefault;

    public final SimpleDateFormat createDateFormat(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale);
    }
}
