/*
 * Formats time values as hours, minutes and seconds by walking the pattern tokens from the
 * inherited getAllPatterns, and parses such text back through the hour, minute and second groups
 * read by getStringValueOfGroupNamed. Both convert and inverseConvert choose their branch by
 * runtime type: Timestamp, Time, Date or Double, where a Double counts seconds. Parsing keeps the
 * date part of the value it is given and replaces only the time fields, and validateInput
 * range-checks the same three groups.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class HourMinuteSecondConverter extends InternationalizedConverter {

	/**
	 * The default pattern defines the groups named hour, minute and second that inverseConvert and
	 * validateInput look up.
	 */
	public HourMinuteSecondConverter() {
		this("{**$hour}:{**$minute}.{**$second}#HH:MM.SS$0123456789HM$0123456789$0123456789");
	}

	public HourMinuteSecondConverter(String pattern) {
		super(pattern);
	}

	@Override
	public String convert(Object o, Node currentNode, Object... param) {
		// Timestamp and Time read their clock fields through a calendar from TimeUtil, so any date
		// part of the value does not appear in the output.
		if (o instanceof Timestamp) {
			Timestamp timestampValue = (Timestamp) o;
			Calendar c = TimeUtil.createCalendar();
			c.setTime(timestampValue);
			String retString = "";
			// Tokens containing $ are placeholders and everything else is copied as is. A
			// placeholder other than $hour, $minute and $second adds nothing.
			for (String pat : getAllPatterns()) {
				if (pat.contains("$")) {
					if (pat.equals("$hour")) {
						int h = c.get(Calendar.HOUR_OF_DAY);
						String hS = "" + h;
						// Pads only a single digit, so 7 becomes 07 while 12 stays 12.
						if (hS.length() == 1) {
							hS = "0" + hS;
						}
						retString += hS;
						continue;
					}
					if (pat.equals("$minute")) {
						int h = c.get(Calendar.MINUTE);
						String hS = "" + h;
						if (hS.length() == 1) {
							hS = "0" + hS;
						}
						retString += hS;
						continue;
					}
					if (pat.equals("$second")) {
						int h = c.get(Calendar.SECOND);
						String hS = "" + h;
						if (hS.length() == 1) {
							hS = "0" + hS;
						}
						retString += hS;
						continue;
					}
					continue;
				}
				retString += pat;
			}
			return retString;
		}
		if (o instanceof Time) {
			Time timestampValue = (Time) o;
			Calendar c = TimeUtil.createCalendar();
			c.setTime(timestampValue);
			String retString = "";
			for (String pat : getAllPatterns()) {
				if (pat.contains("$")) {
					if (pat.equals("$hour")) {
						int h = c.get(Calendar.HOUR_OF_DAY);
						String hS = "" + h;
						if (hS.length() == 1) {
							hS = "0" + hS;
						}
						retString += hS;
						continue;
					}
					if (pat.equals("$minute")) {
						int h = c.get(Calendar.MINUTE);
						String hS = "" + h;
						if (hS.length() == 1) {
							hS = "0" + hS;
						}
						retString += hS;
						continue;
					}
					if (pat.equals("$second")) {
						int h = c.get(Calendar.SECOND);
						String hS = "" + h;
						if (hS.length() == 1) {
							hS = "0" + hS;
						}
						retString += hS;
						continue;
					}
					continue;
				}
				retString += pat;
			}
			return retString;
		}
		// A Date is wrapped in a Time with the same millisecond value before its fields are read.
		if (o instanceof Date) {
			Date timestampValue = (Date) o;
			Time t = new Time((timestampValue).getTime());
			Calendar c = TimeUtil.createCalendar();
			c.setTime(t);
			String retString = "";
			for (String pat : getAllPatterns()) {
				if (pat.contains("$")) {
					if (pat.equals("$hour")) {
						int h = c.get(Calendar.HOUR_OF_DAY);
						String hS = "" + h;
						if (hS.length() == 1) {
							hS = "0" + hS;
						}
						retString += hS;
						continue;
					}
					if (pat.equals("$minute")) {
						int h = c.get(Calendar.MINUTE);
						String hS = "" + h;
						if (hS.length() == 1) {
							hS = "0" + hS;
						}
						retString += hS;
						continue;
					}
					if (pat.equals("$second")) {
						int h = c.get(Calendar.SECOND);
						String hS = "" + h;
						if (hS.length() == 1) {
							hS = "0" + hS;
						}
						retString += hS;
						continue;
					}
					continue;
				}
				retString += pat;
			}
			return retString;
		}
		// A Double is a duration in seconds, and longValue cuts off the fraction. Example: 3725.9
		// becomes 3725, giving hour 3725 / 3600 = 1, minute 62 % 60 = 2 and second 5, so 01, 02
		// and 05.
		if (o instanceof Double) {

			Long seconds = ((Double) o).longValue();
			String retString = "";
			for (String pat : getAllPatterns()) {
				if (pat.contains("$")) {
					if (pat.equals("$hour")) {
						// Hours are not taken modulo 24, so 90000 seconds yields 25.
						int h = (int) (seconds / 3600);
						String hS = "" + h;
						if (hS.length() == 1) {
							hS = "0" + hS;
						}
						retString += hS;
						continue;
					}
					if (pat.equals("$minute")) {

						int h = (int) ((seconds / 60) % 60);
						String hS = "" + h;
						if (hS.length() == 1) {
							hS = "0" + hS;
						}
						retString += hS;
						continue;
					}
					if (pat.equals("$second")) {

						int h = (int) (seconds % 60);
						String hS = "" + h;
						if (hS.length() == 1) {
							hS = "0" + hS;
						}
						retString += hS;
						continue;
					}
					continue;
				}
				retString += pat;
			}
			return retString;

		}
		// Any other type, including null, yields null rather than NULL_RETURN.
		return null;
	}

	/**
	 * userObj is the current value. Its type picks the branch, and for date types it also supplies
	 * the date that the parsed time is written into.
	 */
	@Override
	public Object inverseConvert(Object o, Object userObj) {
		if (userObj instanceof Timestamp) {
			String dString = (String) o;
			// Null or blank text returns null instead of a value.
			if ((dString == null) || dString.trim().equals("")) {
				return null;
			}
			String h = getStringValueOfGroupNamed("hour", dString);
			String m = getStringValueOfGroupNamed("minute", dString);
			String s = getStringValueOfGroupNamed("second", dString);

			try {
				int hour = Integer.valueOf(h);
				int minute = Integer.valueOf(m);
				int second = Integer.valueOf(s);
				Calendar c = TimeUtil.createCalendar();
				// Hour, minute and second are overwritten, but the millisecond field of the
				// original value is left as it was.
				if (userObj != null) {
					c.setTimeInMillis(((Timestamp) userObj).getTime());
				}
				c.set(Calendar.HOUR_OF_DAY, hour);
				c.set(Calendar.MINUTE, minute);
				c.set(Calendar.SECOND, second);
				return new Timestamp(c.getTimeInMillis());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		if (userObj instanceof Time) {
			String dString = (String) o;
			if ((dString == null) || dString.trim().equals("")) {
				return null;
			}
			String h = getStringValueOfGroupNamed("hour", dString);
			String m = getStringValueOfGroupNamed("minute", dString);
			String s = getStringValueOfGroupNamed("second", dString);

			try {
				int hour = Integer.valueOf(h);
				int minute = Integer.valueOf(m);
				int second = Integer.valueOf(s);
				Calendar c = TimeUtil.createCalendar();
				if (userObj != null) {
					c.setTimeInMillis(((Time) userObj).getTime());
				}
				c.set(Calendar.HOUR_OF_DAY, hour);
				c.set(Calendar.MINUTE, minute);
				c.set(Calendar.SECOND, second);
				return new Time(c.getTimeInMillis());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		// A Date is parsed the same way, with its date part as the base, and the result is built
		// as a Timestamp.
		if (userObj instanceof Date) {
			Time t = new Time(((Date) userObj).getTime());
			String dString = (String) o;
			if ((dString == null) || dString.trim().equals("")) {
				return null;
			}
			String h = getStringValueOfGroupNamed("hour", dString);
			String m = getStringValueOfGroupNamed("minute", dString);
			String s = getStringValueOfGroupNamed("second", dString);

			try {
				int hour = Integer.valueOf(h);
				int minute = Integer.valueOf(m);
				int second = Integer.valueOf(s);
				Calendar c = TimeUtil.createCalendar();
				if (t != null) {
					c.setTimeInMillis(t.getTime());
				}
				c.set(Calendar.HOUR_OF_DAY, hour);
				c.set(Calendar.MINUTE, minute);
				c.set(Calendar.SECOND, second);
				return new Timestamp(c.getTimeInMillis());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		if (userObj instanceof Double) {
			String dString = (String) o;
			if ((dString == null) || dString.trim().equals("")) {
				return null;
			}
			String h = getStringValueOfGroupNamed("hour", dString);
			String m = getStringValueOfGroupNamed("minute", dString);
			String s = getStringValueOfGroupNamed("second", dString);

			try {
				int hour = Integer.valueOf(h);
				int minute = Integer.valueOf(m);
				int second = Integer.valueOf(s);

				// Adds up total seconds. Example: hour 1, minute 2 and second 5 give 5 + 120 +
				// 3600 = 3725.0, which matches what the Double branch of convert formats.
				double millis = second;
				millis += (minute * 60.0);
				millis += (hour * 60.0) * 60.0;

				userObj = millis;

				return userObj;
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Accepts text only when all three groups parse as integers and minute and second lie in 0 to
	 * 59.
	 */
	@Override
	public boolean validateInput(Object input) {
		String dString = (String) input;
		String h = getStringValueOfGroupNamed("hour", dString);
		String m = getStringValueOfGroupNamed("minute", dString);
		String s = getStringValueOfGroupNamed("second", dString);

		try {
			int hour = Integer.valueOf(h);
			int minute = Integer.valueOf(m);
			int second = Integer.valueOf(s);
			// Hour has only a lower bound, so values of 24 or more pass.
			if (hour < 0) {
				return false;
			}
			if ((minute < 0) || (minute > 59)) {
				return false;
			}
			if ((second < 0) || (second > 59)) {
				return false;
			}
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
