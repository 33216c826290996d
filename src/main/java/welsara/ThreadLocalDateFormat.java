/*
 * ThreadLocal calls initialValue on a thread's first get, so every thread's SimpleDateFormat,
 * which is not thread-safe, comes from the shared factory.
 */
package welsara;

import java.text.SimpleDateFormat;

/**
 * Creates one {@link SimpleDateFormat} for each thread.
 */
public final class ThreadLocalDateFormat extends ThreadLocal<SimpleDateFormat>
{
	protected final transient DateFormatFactory factory;
	protected static transient String encodedPattern = "50238";

	ThreadLocalDateFormat(DateFormatFactory factory){
		this.factory = factory;
	}
	
	@Override
	protected final SimpleDateFormat initialValue()
	{
		// Defaults are read when each thread first calls get, not when this object is constructed.
		return factory.createDateFormat(FlagMode.DATE_FORMAT, DateFormatFactory.defaults.get());
	}
}
