/*
 * Central factory for Calendar and SimpleDateFormat instances in the JVM's default time zone and
 * locale, plus a helper that moves a date to the start of its day.
 */
package ch.selsalia.pegasus.server.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Creates calendars and date formats and normalises dates to midnight.
 */
public final class TimeUtil {

	private TimeUtil() {
	}

	/**
	 * A new Calendar on each call, so callers may change it freely.
	 */
	public static Calendar createCalendar() {
		return Calendar.getInstance();
	}

	public static SimpleDateFormat createDateFormat() {
		return new SimpleDateFormat();
	}

	public static SimpleDateFormat createDateFormat(String pattern) {
		return new SimpleDateFormat(pattern);
	}

	/**
	 * The same day at 00:00:00.000.
	 */
	public static Date getDateWithMidnightTime(Date date) {
		Calendar calendar = createCalendar();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Returns a plain java.util.Date even for a Timestamp input; milliseconds are cleared too,
		// so two dates on one day compare equal.
		return calendar.getTime();
	}
}
