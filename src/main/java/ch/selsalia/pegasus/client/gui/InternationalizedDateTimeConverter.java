/*
 * Formats a java.sql Time, Date or Timestamp as day, month, year, hour and minute text and parses
 * such text back. Both directions are driven by the pattern handed to the superclass. convert
 * walks getAllPatterns() in order, replacing each $-piece with a zero-padded calendar field and
 * copying every other piece verbatim. inverseConvert reads the named groups back and writes them
 * onto a calendar seeded from the previous value.
 */
package ch.selsalia.pegasus.client.gui;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class InternationalizedDateTimeConverter extends InternationalizedConverter {
    
    public InternationalizedDateTimeConverter() {
	// The group names in this pattern (day, month, year, hour, minute) must match both the names
	// inverseConvert asks for and the $-pieces convert recognises.
	this("{**$day}.{**$month}.{****$year} - {**$hour}:{**$minute}#DD.MM.YYYY-HH-MM$0123456789DMYH$0123456789");
    }
    
    public InternationalizedDateTimeConverter(String pattern) {
	super(pattern);
    }
    
    @Override
    public Object inverseConvert(Object o, Object userObj) {
	// The previous value only seeds the calendar. Fields not parsed, such as seconds and
	// milliseconds, are kept from it, or come from a fresh calendar when userObj is null or of
	// another type.
	Time date = null;
	if (userObj instanceof Time) {
	    date = (Time) userObj;
	} else if (userObj instanceof Date) {
	    date = new Time(((Date) userObj).getTime());
	} else if (userObj instanceof Timestamp) {
	    date = new Time(((Timestamp) userObj).getTime());
	}
	String dString = (String) o;
	if (dString == null || dString.trim().equals("")) {
	    return null;
	}
	String day = getStringValueOfGroupNamed("day", dString);
	String month = getStringValueOfGroupNamed("month", dString);
	String year = getStringValueOfGroupNamed("year", dString);
	String hour = getStringValueOfGroupNamed("hour", dString);
	String minute = getStringValueOfGroupNamed("minute", dString);
	try {
	    // A missing or non-numeric group makes Integer.valueOf throw NumberFormatException, which
	    // ends in a null result.
	    int aDay = Integer.valueOf(day);
	    int aMonth = Integer.valueOf(month);
	    int aYear = Integer.valueOf(year);
	    int aHour = Integer.valueOf(hour);
	    int aMinute = Integer.valueOf(minute);
	    // Calendar months are zero-based, so the text "03" becomes 2, which is Calendar.MARCH.
	    aMonth--;
	    Calendar c = TimeUtil.createCalendar();
	    if (date != null) {
		c.setTimeInMillis(date.getTime());
	    }
	    c.set(Calendar.DAY_OF_MONTH, aDay);
	    c.set(Calendar.MONTH, aMonth);
	    c.set(Calendar.YEAR, aYear);
	    c.set(Calendar.HOUR_OF_DAY, aHour);
	    c.set(Calendar.MINUTE, aMinute);
	    // The java.sql.Date returned carries the full instant, time of day included.
	    return new Date(c.getTimeInMillis());
	} catch (NumberFormatException e) {
	    return null;
	}
    }
    
    @Override
    public String convert(Object o, Node currentNode, Object... param) {
	Time d = null;
	if (o instanceof Time) {
	    d = (Time) o;
	} else if (o instanceof Date) {
	    d = new Time(((Date) o).getTime());
	} else if (o instanceof Timestamp) {
	    d = new Time(((Timestamp) o).getTime());
	}
	Calendar c = TimeUtil.createCalendar();
	if (d != null) {
	    c.setTime(d);
	    String retString = "";
	    for (String pat : getAllPatterns()) {
		if (pat.contains("$")) {
		    if (pat.equals("$day")) {
			int h = c.get(Calendar.DAY_OF_MONTH);
			String hS = "" + h;
			if (hS.length() == 1) {
			    hS = "0" + hS;
			}
			retString += hS;
		    } else if (pat.equals("$month")) {
			int h = c.get(Calendar.MONTH);
			// This converts back to one-based for display, so field 2 (March) prints as "03".
			h++;
			String hS = "" + h;
			if (hS.length() == 1) {
			    hS = "0" + hS;
			}
			retString += hS;
		    } else if (pat.equals("$year")) {
			int h = c.get(Calendar.YEAR);
			String hS = "" + h;
			while (hS.length() != 4) {
			    hS = "0" + hS;
			}
			retString += hS;
		    } else if (pat.equals("$hour")) {
			int h = c.get(Calendar.HOUR_OF_DAY);
			String hS = "" + h;
			while (hS.length() != 2) {
			    hS = "0" + hS;
			}
			retString += hS;
		    } else if (pat.equals("$minute")) {
			int h = c.get(Calendar.MINUTE);
			String hS = "" + h;
			while (hS.length() != 2) {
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
	// Null or non-date input renders as an empty string, not null.
	return "";
    }
    
    @Override
    public boolean validateInput(Object input) {
	return true;
    }
    
}
