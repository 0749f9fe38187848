/*
 * Converts between SQL date and time values and day-month-year text laid out by the inherited
 * pattern. convert walks the parsed pattern parts to build the text. inverseConvert and
 * validateInput read the day, month and year groups back through getStringValueOfGroupNamed. A
 * reference value passed to inverseConvert keeps its time of day in the result. Day 6, month index
 * 6 and year 6666 is shown as "∞".
 */
package ch.selsalia.pegasus.client.gui;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class InternationalizedDateConverter extends InternationalizedConverter {

    public InternationalizedDateConverter() {
        // Default pattern: day, month and year groups separated by '.', giving the mask
        // "**.**.****" and the placeholder DD.MM.YYYY.
        this("{**$day}.{**$month}.{****$year}#DD.MM.YYYY$0123456789DMY$0123456789");
    }

    public InternationalizedDateConverter(String pattern) {
        super(pattern);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public Object inverseConvert(Object o, Object userObj) {
        //als referenz zeit für das neue objekt->hier wird die zeit mitgegeben
        Time date = null;
        // userObj supplies only the time-of-day reference; any other type, or null, leaves date
        // null.
        if (userObj instanceof Time) {
            date = (Time) userObj;
        } else if (userObj instanceof Date) {
            date = new Time(((Date) userObj).getTime());
        } else if (userObj instanceof Timestamp) {
            date = new Time(((Timestamp) userObj).getTime());
        }
        String dString = (String) o;
        // Null or blank text means no date, so the result is null.
        if (dString == null || dString.trim().equals("")) {
            return null;
        }
        String day = getStringValueOfGroupNamed("day", dString);
        String month = getStringValueOfGroupNamed("month", dString);
        String year = getStringValueOfGroupNamed("year", dString);
        try {
            // A missing group is null, and Integer.valueOf(null) also throws
            // NumberFormatException, so both bad digits and missing separators end in null.
            int aDay = Integer.valueOf(day);
            int aMonth = Integer.valueOf(month);
            int aYear = Integer.valueOf(year);
            // Calendar months are zero-based, so a month typed as 03 becomes 2.
            aMonth--;
            Calendar c = TimeUtil.createCalendar();
            // With a reference value, its hours, minutes and seconds survive because only the
            // date, month and year fields are overwritten. Without one, the calendar keeps the
            // time that createCalendar gave it.
            if (date != null) {
                c.setTimeInMillis(date.getTime());
            }
            c.set(Calendar.DATE, aDay);
            c.set(Calendar.MONTH, aMonth);
            c.set(Calendar.YEAR, aYear);
            // The result is always a java.sql.Date, even when the reference value was a Time or a
            // Timestamp.
            return new Date(c.getTimeInMillis());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public String convert(Object o, Node currentNode, Object... param) {
        // Each of the three SQL types is copied into a Time for the calendar. Any other type, null
        // included, leaves d null, and the method returns an empty string.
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
            int d1 = c.get(Calendar.DATE);
            int m1 = c.get(Calendar.MONTH);
            int y1 = c.get(Calendar.YEAR);
            if (d1 == 6 && m1 == 6 && y1 == 6666) {
                return "∞";
            }
            String retString = "";
            // Separators are copied as they are; $day and $month are padded to two digits and
            // $year to four. Example: day 3, month index 2, year 987 gives 03.03.0987. An unknown
            // $ name adds nothing.
            for (String pat : getAllPatterns()) {
                if (pat.contains("$")) {
                    if (pat.equals("$day")) {
                        int h = c.get(Calendar.DATE);
                        String hS = h + "";
                        if (hS.length() == 1) {
                            hS = "0" + hS;
                        }
                        retString += hS;
                    } else if (pat.equals("$month")) {
                        int h = c.get(Calendar.MONTH);
                        // Turns the zero-based calendar month back into the month number shown to
                        // the user.
                        h++;
                        String hS = h + "";
                        if (hS.length() == 1) {
                            hS = "0" + hS;
                        }
                        retString += hS;
                    } else if (pat.equals("$year")) {
                        int h = c.get(Calendar.YEAR);
                        String hS = h + "";
                        while (hS.length() < 4) {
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

    /** 
     * {@inheritDoc}
     */
    @Override
    public boolean validateInput(Object input) {
        // Input must be a String, or the cast throws; missing or non-numeric groups fall through
        // to the catch and return false.
        String dString = (String) input;
        String day = getStringValueOfGroupNamed("day", dString);
        String month = getStringValueOfGroupNamed("month", dString);
        String year = getStringValueOfGroupNamed("year", dString);
        try {
            int aDay = Integer.valueOf(day);
            int aMonth = Integer.valueOf(month);
            int aYear = Integer.valueOf(year);
            // These range checks alone still accept impossible days such as 31 in month 4; the
            // calendar check below catches those.
            if (aDay < 1 || aDay > 31) {
                return false;
            }
            if (aMonth < 1 || aMonth > 12) {
                return false;
            }
            //a rolled-over day means the date does not exist in that month
            Calendar c = TimeUtil.createCalendar();
            // Example: day 31 with month index 3 rolls over to 1 May, so nDay is 1 and the input
            // is rejected.
            c.set(Calendar.DATE, aDay);
            c.set(Calendar.MONTH, aMonth - 1);
            c.set(Calendar.YEAR, aYear);
            // Reading the millis and setting them back forces the fields to be recomputed, so
            // get(DATE) reports the normalised day.
            long time = c.getTimeInMillis();
            c.setTimeInMillis(time);
            int nDay = c.get(Calendar.DATE);
            if (nDay == aDay) {
                return true;
            }
            return false;
        } catch (NumberFormatException e) {
            return false;
        }

    }

}
