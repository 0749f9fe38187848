/*
 * Formats the hour and minute of SQL time values as text, and parses such text back onto an
 * existing value. convert walks the pattern pieces from InternationalizedConverter and fills the
 * hour and minute placeholders from a calendar made by TimeUtil.createCalendar. inverseConvert
 * reads the named hour and minute groups from the typed text, and validateInput range-checks those
 * same groups. The static helpers read or parse a time without needing an instance.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DayTimeConverter extends InternationalizedConverter {

    public DayTimeConverter() {
        // A custom pattern must still yield pieces named $hour and $minute and groups named hour
        // and minute, because convert, inverseConvert and validateInput look for exactly those
        // names.
        this("{**$hour}:{**$minute}#HH:MM$0123456789HM$0123456789");
    }

    public DayTimeConverter(String pattern) {
        super(pattern);
    }

    @Override
    public String convert(Object o, Node currentNode, Object... param) {
        // The three branches differ only in how they get the instant: a Timestamp or Time is used
        // directly, and a java.sql.Date is first wrapped in a Time with the same milliseconds. Any
        // other type, including null, yields an empty string rather than NULL_RETURN.
        if (o instanceof Timestamp) {
            Timestamp time = (Timestamp) o;
            Calendar calendar = TimeUtil.createCalendar();
            calendar.setTime(time);
            String retString = "";
            for (String pat : getAllPatterns()) {
                // Pieces containing a dollar sign are placeholders: only $hour and $minute produce
                // output, and any other placeholder is dropped. Every other piece is copied
                // literally, so the pieces $hour, ":" and $minute give "09:05" for five past nine.
                if (pat.contains("$")) {
                    if (pat.equals("$hour")) {
                        // HOUR_OF_DAY is 0 to 23 in the calendar's own time zone, so the shown
                        // hour depends on the zone TimeUtil.createCalendar sets.
                        int h = calendar.get(Calendar.HOUR_OF_DAY);
                        String hS = "" + h;
                        // A single digit gets one leading zero, so 7 becomes "07" while 14 stays
                        // "14".
                        if (hS.length() == 1) {
                            hS = "0" + hS;
                        }
                        retString += hS;
                    } else if (pat.equals("$minute")) {
                        int h = calendar.get(Calendar.MINUTE);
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
            Time time = (Time) o;
            Calendar calendar = TimeUtil.createCalendar();
            calendar.setTime(time);
            String retString = "";
            for (String pat : getAllPatterns()) {
                if (pat.contains("$")) {
                    if (pat.equals("$hour")) {
                        int h = calendar.get(Calendar.HOUR_OF_DAY);
                        String hS = "" + h;
                        if (hS.length() == 1) {
                            hS = "0" + hS;
                        }
                        retString += hS;
                    } else if (pat.equals("$minute")) {
                        int h = calendar.get(Calendar.MINUTE);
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
        } else if (o instanceof java.sql.Date) {
            Time time = new Time(((Date) o).getTime());
            Calendar calendar = TimeUtil.createCalendar();
            calendar.setTime(time);
            String retString = "";
            for (String pat : getAllPatterns()) {
                if (pat.contains("$")) {
                    if (pat.equals("$hour")) {
                        int h = calendar.get(Calendar.HOUR_OF_DAY);
                        String hS = "" + h;
                        if (hS.length() == 1) {
                            hS = "0" + hS;
                        }
                        retString += hS;
                    } else if (pat.equals("$minute")) {
                        int h = calendar.get(Calendar.MINUTE);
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
        return "";
    }

    @Override
    public Object inverseConvert(Object o, Object userObj) {
        // userObj is the current value; its type picks the result type, and its day, seconds and
        // milliseconds are kept. o is the edited text, and null or blank text clears the value by
        // returning null.
        if (userObj instanceof Timestamp) {
            Timestamp toChange = (Timestamp) userObj;
            String dString = (String) o;
            if (dString == null || dString.trim().equals("")) {
                return null;
            }
            // A null or non-numeric group value makes Integer.valueOf throw NumberFormatException,
            // which the catch below turns into a null result.
            String h = getStringValueOfGroupNamed("hour", dString);
            String m = getStringValueOfGroupNamed("minute", dString);
            try {
                int hour = Integer.valueOf(h);
                int minute = Integer.valueOf(m);
                Calendar calendar = TimeUtil.createCalendar();
                if (toChange != null) {
                    // Starting from the old value changes only the hour and minute. An old value
                    // at 14:30:15 with text giving 8 and 5 becomes 08:05:15 on the same day. No
                    // range check is made here; validateInput does that.
                    calendar.setTimeInMillis(toChange.getTime());
                }
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                return new Timestamp(calendar.getTimeInMillis());
            } catch (NumberFormatException e) {
                return null;
            }
        } else if (userObj instanceof Time) {
            Time toChange = (Time) userObj;
            String dString = (String) o;
            if (dString == null || dString.trim().equals("")) {
                return null;
            }
            String h = getStringValueOfGroupNamed("hour", dString);
            String m = getStringValueOfGroupNamed("minute", dString);
            try {
                int hour = Integer.valueOf(h);
                int minute = Integer.valueOf(m);
                Calendar calendar = TimeUtil.createCalendar();
                if (toChange != null) {
                    calendar.setTimeInMillis(toChange.getTime());
                }
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                return new Time(calendar.getTimeInMillis());
            } catch (NumberFormatException e) {
                return null;
            }
        } else if (userObj instanceof java.sql.Date) {
            // The Date becomes a Time so the same calendar steps apply, and this branch builds its
            // result as a Timestamp from those milliseconds.
            Time toChange = new Time(((Date) userObj).getTime());
            String dString = (String) o;
            if (dString == null || dString.trim().equals("")) {
                return null;
            }
            String h = getStringValueOfGroupNamed("hour", dString);
            String m = getStringValueOfGroupNamed("minute", dString);
            try {
                int hour = Integer.valueOf(h);
                int minute = Integer.valueOf(m);
                Calendar calendar = TimeUtil.createCalendar();
                if (toChange != null) {
                    calendar.setTimeInMillis(toChange.getTime());
                }
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                return new Timestamp(calendar.getTimeInMillis());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean validateInput(Object input) {
        // Accepts hours 0 to 23 and minutes 0 to 59, so 23:59 passes while 24 or 60 fail. Groups
        // that are missing or not numeric fail through the NumberFormatException path.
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

    /**
     * Get the hours of the date.
     * 
     * @return The hours of the date. Value from 0 to 23.
     */
    public static Integer getHours(Time reportTime) {
        Integer value = new Integer(-1);
        Calendar calendar = TimeUtil.createCalendar();
        // The hour is read in the zone of the TimeUtil calendar, so the same instant can give
        // different hours under different zones. A null reportTime throws NullPointerException
        // here.
        calendar.setTimeInMillis(reportTime.getTime());
        value = calendar.get(Calendar.HOUR_OF_DAY);
        return value;
    }

    /**
     * Get the minutes of the date.
     * 
     * @return The minutes of the date. Value from 0 to 59.
     */
    public static Integer getMinutes(Time reportTime) {
        Integer value = new Integer(-1);
        Calendar calendar = TimeUtil.createCalendar();
        calendar.setTimeInMillis(reportTime.getTime());
        value = calendar.get(Calendar.MINUTE);
        return value;
    }

    /**
     * Parses text such as "08:30" into a Time. Any exception, including one from null text or text
     * that does not begin with that shape, is swallowed and null is returned. DateFormat.parse
     * reads from the start and ignores trailing characters, so "08:30 am" also gives 08:30.
     */
    public static Time mapTime(String text) {
        Time ppstime = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            java.util.Date parsed = format.parse(text);
            ppstime = new Time(parsed.getTime());
        } catch (Exception e) {

        }
        return ppstime;
    }

}
