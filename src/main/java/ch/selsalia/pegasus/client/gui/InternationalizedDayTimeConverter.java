/*
 * Renders the hour and minute of a Timestamp, Time or java.sql.Date as text and parses such text
 * back onto a date-like value. convert keeps three identical branches, one per input type, each
 * walking getAllPatterns(): it replaces the $hour and $minute pieces with two-digit calendar
 * fields and copies the other pieces unchanged. inverseConvert needs the previous value as
 * userObj. It supplies the date, seconds and milliseconds that the text lacks, and it decides the
 * type of the result. validateInput adds range checks on hour and minute that inverseConvert
 * itself does not make.
 */
package ch.selsalia.pegasus.client.gui;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class InternationalizedDayTimeConverter  extends InternationalizedConverter {
    
    public InternationalizedDayTimeConverter() {
	// The hour and minute group names in this pattern are the ones that convert, inverseConvert
	// and validateInput look up.
	this("{**$hour}:{**$minute}#HH:MM$0123456789HM$0123456789");
    }
    
    public InternationalizedDayTimeConverter(String pattern) {
	super(pattern);
    }
    
    @Override
    public String convert(Object o, Node currentNode, Object... param) {
	// Timestamp is tested first; its fields are read through a calendar from
	// TimeUtil.createCalendar(), so the printed hour follows that calendar's settings.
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
			// Values 0 to 9 get one leading zero, so hour 9 prints as "09"; two-digit values pass
			// unchanged.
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
		    }
		} else {
		    // A piece without "$" is literal text such as the ":" separator, and it is appended
		    // as-is.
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
		    }
		} else {
		    retString += pat;
		}
	    }
	    return retString;
	}
	
	// Null or any other type yields null here, not an empty string.
	return null;
    }
    
    @Override
    public Object inverseConvert(Object o, Object userObj) {
	// The result type follows userObj: a Timestamp gives a Timestamp, a Time gives a Time, and a
	// java.sql.Date gives a Timestamp.
	if (userObj instanceof Timestamp) {
	    Timestamp d = (Timestamp) userObj;
	    String dString = (String) o;
	    // Blank or null text clears the value by returning null, whatever userObj holds.
	    if (dString == null || dString.trim().equals("")) {
		return null;
	    }
	    String h = getStringValueOfGroupNamed("hour", dString);
	    String m = getStringValueOfGroupNamed("minute", dString);
	    try {
		
		// A missing group or non-numeric text throws NumberFormatException here, and that becomes
		// a null result.
		int hour = Integer.valueOf(h);
		int minute = Integer.valueOf(m);
		Calendar c = TimeUtil.createCalendar();
		if (d != null) {
		    c.setTimeInMillis(d.getTime());
		}
		
		// Only hour and minute are overwritten. For example, a userObj of 14:30:15.250 on some day
		// with the text "09:05" yields 09:05:15.250 on that same day.
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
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
	    try {
		
		int hour = Integer.valueOf(h);
		int minute = Integer.valueOf(m);
		Calendar c = TimeUtil.createCalendar();
		if (d != null) {
		    c.setTimeInMillis(d.getTime());
		}
		
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		return new Time(c.getTimeInMillis());
		
	    } catch (NumberFormatException e) {
		return null;
	    }
	} else if (userObj instanceof Date) {
	    // The java.sql.Date is only a seed; the value returned from this branch is a Timestamp,
	    // not a Date.
	    Time d = new Time(((Date) userObj).getTime());
	    String dString = (String) o;
	    if (dString == null || dString.trim().equals("")) {
		return null;
	    }
	    String h = getStringValueOfGroupNamed("hour", dString);
	    String m = getStringValueOfGroupNamed("minute", dString);
	    try {
		
		int hour = Integer.valueOf(h);
		int minute = Integer.valueOf(m);
		Calendar c = TimeUtil.createCalendar();
		if (d != null) {
		    c.setTimeInMillis(d.getTime());
		}
		
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		return new Timestamp(c.getTimeInMillis());
		
	    } catch (NumberFormatException e) {
		return null;
	    }
	} else {
	    return null;
	}
    }
    
    @Override
    public boolean validateInput(Object input) {
	// The input must be a String. The method requires hour 0 to 23 and minute 0 to 59, and any
	// missing or non-numeric group rejects the input.
	String dString = (String) input;
	String h = getStringValueOfGroupNamed("hour", dString);
	String m = getStringValueOfGroupNamed("minute", dString);
	try {
	    
	    int hour = Integer.valueOf(h);
	    int minute = Integer.valueOf(m);
	    if (hour < 0 || hour > 23) {
		return false;
	    }
	    if (minute < 0 || minute > 59) {
		return false;
	    }
		return true;
	    } catch (NumberFormatException e) {
		return false;
	    }
    
	}
    
}
