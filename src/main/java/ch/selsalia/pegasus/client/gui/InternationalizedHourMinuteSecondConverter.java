/*
 * Converts between hour, minute and second text and either a date-like value (Timestamp, Time,
 * java.sql.Date) or a Double that counts seconds. For date-like values, convert reads the fields
 * through a calendar from TimeUtil.createCalendar(). For a Double, it splits the number
 * arithmetically into hours, minutes and seconds. In both cases it emits the $-pieces of
 * getAllPatterns() zero-padded and copies the other pieces verbatim. inverseConvert mirrors this.
 * The type of the previous value in userObj selects both how the text is applied and what type is
 * returned.
 */
package ch.selsalia.pegasus.client.gui;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class InternationalizedHourMinuteSecondConverter extends InternationalizedConverter {
    
    public InternationalizedHourMinuteSecondConverter() {
	// The hour, minute and second group names in this pattern are the ones every method here looks
	// up.
	this("{**$hour}:{**$minute}.{**$second}#HH:MM.SS$0123456789HM$0123456789$0123456789");
    }
    
    public InternationalizedHourMinuteSecondConverter(String pattern) {
	super(pattern);
    }
    
    @Override
    public String convert(Object o, Node currentNode, Object... param) {
	// Timestamp, Time and java.sql.Date take the same steps; a Date is first rewrapped as a Time
	// with the same milliseconds.
	if (o instanceof Timestamp) {
	    Timestamp d = (Timestamp) o;
	    Calendar c = TimeUtil.createCalendar();
	    c.setTime(d);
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
		    } else if (pat.equals("$minute")) {
			int h = c.get(Calendar.MINUTE);
			String hS = "" + h;
			if (hS.length() == 1) {
			    hS = "0" + hS;
			}
			retString += hS;
		    } else if (pat.equals("$second")) {
			// Seconds are read from the calendar and padded like the other fields, and
			// milliseconds are never shown.
			int h = c.get(Calendar.SECOND);
			String hS = "" + h;
			if (hS.length() == 1) {
			    hS = "0" + hS;
			}
			retString += hS;
		    }
		} else {
		    retString += pat;
		}
	    }
	    return retString;
	} else if (o instanceof Time) {
	    Time d = (Time) o;
	    Calendar c = TimeUtil.createCalendar();
	    c.setTime(d);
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
		    } else if (pat.equals("$minute")) {
			int h = c.get(Calendar.MINUTE);
			String hS = "" + h;
			if (hS.length() == 1) {
			    hS = "0" + hS;
			}
			retString += hS;
		    } else if (pat.equals("$second")) {
			int h = c.get(Calendar.SECOND);
			String hS = "" + h;
			if (hS.length() == 1) {
			    hS = "0" + hS;
			}
			retString += hS;
		    }
		} else {
		    retString += pat;
		}
	    }
	    return retString;
	} else if (o instanceof Date) {
	    Time d = new Time(((Date) o).getTime());
	    Calendar c = TimeUtil.createCalendar();
	    c.setTime(d);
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
		    } else if (pat.equals("$minute")) {
			int h = c.get(Calendar.MINUTE);
			String hS = "" + h;
			if (hS.length() == 1) {
			    hS = "0" + hS;
			}
			retString += hS;
		    } else if (pat.equals("$second")) {
			int h = c.get(Calendar.SECOND);
			String hS = "" + h;
			if (hS.length() == 1) {
			    hS = "0" + hS;
			}
			retString += hS;
		    }
		} else {
		    retString += pat;
		}
	    }
	    return retString;
	} else if (o instanceof Double) {
	    // The fraction is truncated by longValue, so 3725.9 becomes 3725.
	    Long d = ((Double) o).longValue();
	    String retString = "";
	    for (String pat : getAllPatterns()) {
		if (pat.contains("$")) {
		    if (pat.equals("$hour")) {
			// Hours are not wrapped at 24: 3725 gives hour 1, but 90000 gives hour 25, and 360000
			// gives the three-digit "100".
			int h = (int) (d / (60 * 60));
			String hS = "" + h;
			if (hS.length() == 1) {
			    hS = "0" + hS;
			}
			retString += hS;
		    } else if (pat.equals("$minute")) {
			// Whole minutes past the last full hour: 3725 / 60 = 62, and 62 % 60 = 2, which prints
			// as "02".
			int h = (int) ((d / 60) % 60);
			String hS = "" + h;
			if (hS.length() == 1) {
			    hS = "0" + hS;
			}
			retString += hS;
		    } else if (pat.equals("$second")) {
			// Remaining seconds: 3725 % 60 = 5, which prints as "05", so 3725 renders as 01, 02
			// and 05 in the pattern's pieces.
			int h = (int) (d % 60);
			String hS = "" + h;
			if (hS.length() == 1) {
			    hS = "0" + hS;
			}
			retString += hS;
		    }
		} else {
		    retString += pat;
		}
	    }
	    return retString;
	}
	
	// Null or any other type yields null.
	return null;
    }
    
    @Override
    public Object inverseConvert(Object o, Object userObj) {
	if (userObj instanceof Timestamp) {
	    Timestamp d = (Timestamp) userObj;
	    String dString = (String) o;
	    if (dString == null || dString.trim().equals("")) {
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
		if (d != null) {
		    c.setTimeInMillis(d.getTime());
		}
		
		// Hour, minute and second are overwritten while the date and milliseconds are kept. For
		// example, 14:30:15.250 with the text "09:05.07" becomes 09:05:07.250 on the same day.
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		return new Timestamp(c.getTimeInMillis());
		
	    } catch (NumberFormatException e) {
		return null;
	    }
	} else if (userObj instanceof Time) {
	    Time d = (Time) userObj;
	    String dString = (String) o;
	    if (dString == null || dString.trim().equals("")) {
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
		if (d != null) {
		    c.setTimeInMillis(d.getTime());
		}
		
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		return new Time(c.getTimeInMillis());
		
	    } catch (NumberFormatException e) {
		return null;
	    }
	} else if (userObj instanceof Date) {
	    // The java.sql.Date only seeds the calendar; this branch returns a Timestamp.
	    Time d = new Time(((Date) userObj).getTime());
	    String dString = (String) o;
	    if (dString == null || dString.trim().equals("")) {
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
		if (d != null) {
		    c.setTimeInMillis(d.getTime());
		}
		
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		return new Timestamp(c.getTimeInMillis());
		
	    } catch (NumberFormatException e) {
		return null;
	    }
	} else if (userObj instanceof Double) {
	    String dString = (String) o;
	    if (dString == null || dString.trim().equals("")) {
		return null;
	    }
	    String h = getStringValueOfGroupNamed("hour", dString);
	    String m = getStringValueOfGroupNamed("minute", dString);
	    String s = getStringValueOfGroupNamed("second", dString);
	    try {
		
		int hour = Integer.valueOf(h);
		int minute = Integer.valueOf(m);
		int second = Integer.valueOf(s);
		// The total is counted in seconds despite the variable name: "01:02.05" gives 5 + 2*60 +
		// 1*3600 = 3725.0, the inverse of the Double case in convert.
		double millis = second;
		millis += 1.0 * minute * 60;
		millis += 1.0 * hour * 60 * 60;
		// The total is boxed into a Double through the parameter and returned.
		userObj = millis;
		
		return userObj;
		
	    } catch (NumberFormatException e) {
		// A missing or non-numeric group returns null here as in the other branches.
		return null;
	    }
	} else {
	    return null;
	}
    }
    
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
	    if (hour < 0 || hour > 23) {
		return false;
	    }
	    if (minute < 0 || minute > 59) {
		return false;
	    }
	    if (second < 0 || second > 59) {
		return false;
	    }
		return true;
	    } catch (NumberFormatException e) {
		return false;
	    }
    
	}
    
}
