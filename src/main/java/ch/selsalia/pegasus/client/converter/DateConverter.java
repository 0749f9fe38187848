/*
 * Converts between java.sql date values and the day.month.year text typed by users, in both
 * directions. The pattern passed to InternationalizedConverter is split by that superclass, and
 * getAllPatterns yields its tokens in order: tokens with "$" are filled with calendar fields, and
 * all others are copied as literal text. Parsing reads the named day, month and year groups
 * through getStringValueOfGroupNamed, and validateInput rejects dates that the calendar would roll
 * over.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class DateConverter extends InternationalizedConverter {

	/**
	 * The default pattern gives two-digit day and month and a four-digit year, separated by dots.
	 */
	public DateConverter() {
		this("{**$day}.{**$month}.{****$year}#DD.MM.YYYY$0123456789DMY$0123456789");
	}

	public DateConverter(String pattern) {
		super(pattern);
	}

	@Override
	public Object inverseConvert(Object o, Object userObj) {
		Time currentTime = null; // if this time has a value != null, take this
		if (userObj instanceof Time) {
			currentTime = (Time) userObj;
		} else if (userObj instanceof Date) {
			currentTime = new Time(((Date) userObj).getTime());
		} else if (userObj instanceof Timestamp) {
			currentTime = new Time(((Timestamp) userObj).getTime());
		}
		// Each time part falls back to 0 when the previous value is not a Time, Date or Timestamp,
		// so a new Timestamp starts at midnight.
		int aHour  = (currentTime != null)  ? DateUtil.getHourOfDay(currentTime)       : 0;
		int aMinute= (currentTime != null)  ? DateUtil.getMinuteOfHour(currentTime)    : 0;
		int aSecond= (currentTime != null)  ? DateUtil.getSecondsOfMinute(currentTime) : 0;

		String dString = (String) o;
		// Blank or null text clears the value by returning null.
		if (dString != null && (!dString.trim().equals(""))) {
			String day = getStringValueOfGroupNamed("day", dString);
			String month = getStringValueOfGroupNamed("month", dString);
			String year = getStringValueOfGroupNamed("year", dString);
			try {
				int aDay = Integer.valueOf(day);
				int aMonth = Integer.valueOf(month);
				int aYear = Integer.valueOf(year);
				try {
					// Only a previous Timestamp keeps its time of day; any other previous value
					// gives a plain SQL date from the parsed day, month and year.
					if (userObj instanceof Timestamp) {
						return DateUtil.getTimestamp(aYear, aMonth, aDay, aHour, aMinute, aSecond);
					} else {
						return DateUtil.getSQLDate(aYear, aMonth, aDay);
					}
				} catch (Exception e) {
				}
				// If DateUtil fails to build the value, the previous value is returned unchanged,
				// so the field keeps its old content.
				return userObj;
			} catch (NumberFormatException e) {
				// A missing or non-numeric group makes Integer.valueOf throw
				// NumberFormatException, which clears the value.
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public String convert(Object o, Node currentNode, Object... param) {
		Time date = null;
		if (o instanceof Time) {
			date = (Time) o;
		} else if (o instanceof Date) {
			date = new Time(((Date) o).getTime());
		} else if (o instanceof Timestamp) {
			date = new Time(((Timestamp) o).getTime());
		}
		// Any value in year 6666 is shown as "∞", whatever its day and month; other values fall
		// through to pattern formatting, and a non-date input gives "".
		Calendar calendar = TimeUtil.createCalendar();
		if (date != null) {
			calendar.setTime(date);

			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			int month = calendar.get(Calendar.MONTH);
			int year = calendar.get(Calendar.YEAR);
			if (dayOfMonth == 6 && month == 6 && year == 6666) {
				return "∞";
			} else {
				if (year == 6666) {
					return "∞";
				}
			}
		} else {
			return "";
		}
		String retString = "";
		// Tokens are appended in pattern order, so 5 March 2024 with the default pattern gives
		// "05.03.2024"; a "$" token matching none of the three names adds nothing.
		for (String pattern : getAllPatterns()) {
			if (pattern.contains("$")) {
				if (pattern.equals("$day")) {
					int value = calendar.get(Calendar.DAY_OF_MONTH);
					String text = "" + value;
					if (text.length() == 1) {
						text = "0" + text;
					}
					retString = retString + text;
					continue;
				}
				if (pattern.equals("$month")) {
					// Calendar.MONTH counts from 0, so it is raised by one before being padded.
					int value = calendar.get(Calendar.MONTH);
					value++;
					String text = "" + value;
					if (text.length() == 1) {
						text = "0" + text;
					}
					retString = retString + text;
					continue;
				}
				if (pattern.equals("$year")) {
					int value = calendar.get(Calendar.YEAR);
					String text = "" + value;
					// The year is left-padded to at least four digits, so 987 becomes "0987".
					while (text.length() < 4) {
						text = "0" + text;
					}
					retString = retString + text;
					continue;
				}
			} else {
				retString = retString + pattern;
			}
		}
		return retString;
	}

	@Override
	public boolean validateInput(Object input) {
		String dString = (String) input;
		String day = getStringValueOfGroupNamed("day", dString);
		String month = getStringValueOfGroupNamed("month", dString);
		String year = getStringValueOfGroupNamed("year", dString);
		try {
			int aDay = Integer.valueOf(day);
			int aMonth = Integer.valueOf(month);
			int aYear = Integer.valueOf(year);
			// Check day and month parts
			if (aDay < 1 || aDay > 31) {
				return false;
			}
			// Day and month are first range-checked, so 0 or 13 fail before the calendar is
			// consulted.
			if (aMonth < 1 || aMonth > 12) {
				return false;
			}
			// The fields are written into a calendar and read back: if the calendar normalises an
			// overflowing day, for example 31.04 becoming 1 May, the day read back is 1, not 31,
			// and the input is rejected.
			Calendar calendar = TimeUtil.createCalendar();
			calendar.set(Calendar.DAY_OF_MONTH, aDay);
			calendar.set(Calendar.MONTH, aMonth - 1);
			calendar.set(Calendar.YEAR, aYear);
			long time = calendar.getTimeInMillis();
			calendar.setTimeInMillis(time);
			int nDay = calendar.get(Calendar.DAY_OF_MONTH);
			if (nDay == aDay) {
				return true;
			}
			return false;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
