/*
 * Formats date-and-time values as day.month.year - hour:minute text and parses such text back into
 * a SQL date. Tokens come from the pattern split by InternationalizedConverter: "$" tokens are
 * filled from a calendar, and the rest are copied literally. Parsing reads the day, month, year,
 * hour and minute groups from the typed text, and validation accepts every input.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class DateTimeConverter extends InternationalizedConverter {

	/**
	 * The default pattern adds two-digit hour and minute after the four-digit year, separated by "
	 * - " and ":".
	 */
	public DateTimeConverter() {
		this("{**$day}.{**$month}.{****$year} - {**$hour}:{**$minute}#DD.MM.YYYY-HH-MM$0123456789DMYH$0123456789");
	}

	public DateTimeConverter(String pattern) {
		super(pattern);
	}

	@Override
	public Object inverseConvert(Object o, Object userObj) {
		// The previous value, if it is a Time, Date or Timestamp, seeds the calendar below before
		// the parsed fields overwrite it.
		Time date = null;
		if (userObj instanceof Time) {
			date = (Time) userObj;
		} else if (userObj instanceof Date) {
			date = new Time(((Date) userObj).getTime());
		} else if (userObj instanceof Timestamp) {
			date = new Time(((Timestamp) userObj).getTime());
		}

		String dString = (String) o;
		if (dString != null && (!dString.trim().equals(""))) {
			String day    = getStringValueOfGroupNamed("day",    dString);
			String month  = getStringValueOfGroupNamed("month",  dString);
			String year   = getStringValueOfGroupNamed("year",   dString);
			String hour   = getStringValueOfGroupNamed("hour",   dString);
			String minute = getStringValueOfGroupNamed("minute", dString);

			try {
				int aDay    = Integer.valueOf(day);
				int aMonth  = Integer.valueOf(month);
				int aYear   = Integer.valueOf(year);
				int aHour   = Integer.valueOf(hour);
				int aMinute = Integer.valueOf(minute);

				// The month is made zero-based to match Calendar numbering; DateUtil.getSQLDate
				// receives the one-based month.
				aMonth--;

				Calendar calendar = TimeUtil.createCalendar();
				if (date != null) {
					calendar.setTimeInMillis(date.getTime());
				}

				calendar.set(Calendar.DAY_OF_MONTH,  aDay);
				calendar.set(Calendar.MONTH,         aMonth);
				calendar.set(Calendar.YEAR,          aYear);
				calendar.set(Calendar.HOUR_OF_DAY,   aHour);
				calendar.set(Calendar.MINUTE,        aMinute);

				// Seconds are always set to 0, so 14.03.2024 - 09:30 parses to 09:30:00 on that
				// day.
				return DateUtil.getSQLDate(aYear, aMonth + 1, aDay, aHour, aMinute, 0);
			}
			catch (Exception e) {}

			// Any failure, including non-numeric or missing groups, keeps the previous value; only
			// blank or null text clears it.
			return userObj;
		}
		else {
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
		Calendar calendar = TimeUtil.createCalendar();
		// A null or non-date value renders as an empty string, not NULL_RETURN.
		if (date != null) {
			calendar.setTime(date);
		} else {
			return "";
		}
		String retString = "";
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
					// The year is padded with leading zeros to four digits, so 987 gives "0987".
					while (text.length() != 4) {
						text = "0" + text;
					}
					retString = retString + text;
					continue;
				}
				if (pattern.equals("$hour")) {
					// Hour uses HOUR_OF_DAY, so afternoons show as 13 to 23, and both hour and
					// minute are padded to two digits, giving 9:05 as "09:05".
					int value = calendar.get(Calendar.HOUR_OF_DAY);
					String text = "" + value;
					while (text.length() != 2) {
						text = "0" + text;
					}
					retString = retString + text;
					continue;
				}
				if (pattern.equals("$minute")) {
					int value = calendar.get(Calendar.MINUTE);
					String text = "" + value;
					while (text.length() != 2) {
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
		// Every input passes validation here, so bad text is handled only when inverseConvert
		// falls back to the previous value.
		return true;
	}

}
