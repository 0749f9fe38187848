package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import org.joda.time.DateTime;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

/**
 * Builds and takes apart dates, times and timestamps. Months count from 1 (January), days of the
 * week from 1 (Monday) to 7 (Sunday).
 */
public class DateUtil {

	/**
	 * The same kind of date (java.util.Date, java.sql.Date, Timestamp ...) moved by whole days.
	 */
	public static Date addDays(final Date date, final int days) {
		Calendar c = calendar(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		Date result = (Date) date.clone();
		result.setTime(c.getTimeInMillis());
		return result;
	}

	/**
	 * The date moved by the duration in its date unit; a fraction of a unit is added with the
	 * unit's base length.
	 */
	public static DateTime addPeriod(final DateTime date, final DateDurationComplete period) {
		if (period == null || period.getUnit() == null || period.getDuration() == null) {
			return date;
		}
		double duration = period.getDuration();
		int whole = (int) duration;
		DateTime result;
		switch (period.getUnit()) {
			case YEAR:
				result = date.plusYears(whole);
				break;
			case MONTH:
				result = date.plusMonths(whole);
				break;
			case WEEK:
				result = date.plusWeeks(whole);
				break;
			default:
				result = date.plusDays(whole);
				break;
		}
		long rest = Math.round((duration - whole) * period.getUnit().getBaseMillis());
		return result.plus(rest);
	}

	public static Date getDate(final int year, final int month, final int day) {
		return new Date(calendar(year, month, day, 0, 0, 0).getTimeInMillis());
	}

	public static java.sql.Date getSQLDate(final int year, final int month, final int day) {
		return new java.sql.Date(calendar(year, month, day, 0, 0, 0).getTimeInMillis());
	}

	public static java.sql.Date getSQLDate(final int year, final int month, final int day, final int hour,
			final int minute, final int second) {
		return new java.sql.Date(calendar(year, month, day, hour, minute, second).getTimeInMillis());
	}

	/**
	 * The day of the date at the time of day of the time.
	 */
	public static Timestamp getSQLDate(final Date date, final Time time) {
		return getTimestamp(date, time);
	}

	/**
	 * 6 July 6666, the date that stands for "no end".
	 */
	public static java.sql.Date getSQLInfinityDate() {
		return getSQLDate(6666, 7, 6);
	}

	/**
	 * 1 January 2010, where new periods start by default.
	 */
	public static java.sql.Date getDefaultStartDate() {
		return getSQLDate(2010, 1, 1);
	}

	/**
	 * A time of day on 1 January 1970.
	 */
	public static Time getSQLTime(final int hour, final int minute, final int second) {
		return new Time(calendar(1970, 1, 1, hour, minute, second).getTimeInMillis());
	}

	/**
	 * The time of day of the date.
	 */
	public static Time getTime(final Date date) {
		return getSQLTime(getHourOfDay(date), getMinuteOfHour(date), getSecondsOfMinute(date));
	}

	public static Timestamp getTimestamp(final int year, final int month, final int day, final int hour,
			final int minute, final int second) {
		return new Timestamp(calendar(year, month, day, hour, minute, second).getTimeInMillis());
	}

	/**
	 * The day of the date at the time of day of the time.
	 */
	public static Timestamp getTimestamp(final Date date, final Date time) {
		return getTimestamp(getYear(date), getMonthOfYear(date), getDayOfMonth(date), getHourOfDay(time),
				getMinuteOfHour(time), getSecondsOfMinute(time));
	}

	/**
	 * The date of a spreadsheet day number (days since 1900, with the fraction as time of day).
	 */
	public static Date getJavaDate(final Double excelDate) {
		return org.apache.poi.ss.usermodel.DateUtil.getJavaDate(excelDate);
	}

	public static int getYear(final Date date) {
		return calendar(date).get(Calendar.YEAR);
	}

	public static int getMonthOfYear(final Date date) {
		return calendar(date).get(Calendar.MONTH) + 1;
	}

	public static int getDayOfMonth(final Date date) {
		return calendar(date).get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 1 for Monday up to 7 for Sunday.
	 */
	public static int getDayOfWeek(final Date date) {
		int day = calendar(date).get(Calendar.DAY_OF_WEEK);
		return day == Calendar.SUNDAY ? 7 : day - 1;
	}

	public static String getDayName(final Date date) {
		return DayOfWeekE.getForDateUtilDayOfWeek(getDayOfWeek(date)).toString();
	}

	/**
	 * The short name of the weekday, e.g. "Mo".
	 */
	public static String getDayShortName(final Date date) {
		switch (getDayOfWeek(date)) {
			case 1:
				return Words.WeekdayShortMonday;
			case 2:
				return Words.WeekdayShortTuesday;
			case 3:
				return Words.WeekdayShortWedneday;
			case 4:
				return Words.WeekdayShortThursday;
			case 5:
				return Words.WeekdayShortFriday;
			case 6:
				return Words.WeekdayShortSaturday;
			default:
				return Words.WeekdayShortSunday;
		}
	}

	public static int getHourOfDay(final Date date) {
		return calendar(date).get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinuteOfHour(final Date date) {
		return calendar(date).get(Calendar.MINUTE);
	}

	public static int getSecondsOfMinute(final Date date) {
		return calendar(date).get(Calendar.SECOND);
	}

	private static Calendar calendar(final Date date) {
		Calendar c = TimeUtil.createCalendar();
		c.setTime(date);
		return c;
	}

	private static Calendar calendar(final int year, final int month, final int day, final int hour,
			final int minute, final int second) {
		Calendar c = TimeUtil.createCalendar();
		c.clear();
		c.set(year, month - 1, day, hour, minute, second);
		return c;
	}
}
