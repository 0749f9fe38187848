/*
 * Static date and time helpers built on java.util.Calendar instances from TimeUtil.createCalendar
 * and on Joda-Time types. They combine the date of one value with the time of day of another,
 * truncate to midnight or to the minute, and test instants against period objects. They also test
 * whether a period falls in summer or winter time, convert unit-based durations into Joda periods
 * or milliseconds, and build HTML help text for format patterns. The season tests rely on two
 * private helpers that find the last Sunday of March and of October in a given year. The class
 * holds no state, and calendar fields are read in whatever time zone TimeUtil's calendar uses.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.Period;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CalendarUtil {

    /**
     * Millisecond lengths: a minute is 60,000, an hour 3,600,000 and a day 86,400,000;
     * getHourAndMinutes builds on the first two.
     */
    public static final long minuteMillis = 1000L * 60L;
    public static final long hourMillis = minuteMillis * 60L;
    public static final long dayMillis = hourMillis * 24L;

    static Logger log = LoggerFactory.getLogger(CalendarUtil.class);

    /**
     *
     * "getDefaultStartDate" Method
     *
     * @param today
     * @return follows the creation for start date, default to today
     */
    public static Date getDefaultStartDate(boolean today) {
        // With today set, the current instant is returned unchanged; otherwise a fresh calendar is
        // moved to the fixed date 1 January 2010.
        if (today) {
            return new java.sql.Date(System.currentTimeMillis());
        }
        Calendar c = TimeUtil.createCalendar();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.YEAR, 2010);

        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return new Date(c.getTimeInMillis());
    }

    /**
     *
     * "mergeTimes" Method
     *
     * @param original
     *            the original date
     * @param newTime
     *            the new time which the time of the original date should be taken from
     * @return the original date with the new time
     */
    public static Timestamp mergeTimes(Timestamp original, Time newTime) {

        // Both values are read as a local date and a local time in Joda's default zone and then
        // recombined. The date comes only from original; hour, minute, second and millisecond come
        // only from newTime.
        LocalDate d = new LocalDate(original.getTime());
        LocalTime t = new LocalTime(newTime.getTime());

        DateTime dateTime = new DateTime(d.getYear(), d.getMonthOfYear(), d.getDayOfMonth(), t.getHourOfDay(),
                t.getMinuteOfHour(), t.getSecondOfMinute(), t.getMillisOfSecond());
        return new Timestamp(dateTime.getMillis());

    }

    /**
     * returns true if the Datetime is between the given period
     *
     * @param period
     * @param datetime
     * @return
     */
    public static boolean isBetween(PeriodComplete period, DateTime datetime) {
        // Unlike the other overloads, a null argument gives false, and the range is half-open: the
        // start instant counts, the end instant does not.
        if (period == null || datetime == null) {
            return false;
        }

        return (period.getStartDate().getTime() <= datetime.getMillis()
                && period.getEndDate().getTime() > datetime.getMillis());
    }

    public static Period getPeriod(DateDurationComplete duration) {

        if (duration == null || duration.getDuration() == null) {
            return null;
        }

        // The whole part picks the unit count. The fractional part is always turned into
        // milliseconds of a day, whatever the unit: 2.5 WEEK gives 2 weeks plus 0.5 * 86,400,000 =
        // 43,200,000 ms.
        int intValue = (int) Math.floor(duration.getDuration());
        double fraction = duration.getDuration() - intValue;

        Period p;
        // Only the four listed units are accepted; any other unit ends in IllegalStateException,
        // and a null unit makes the switch throw NullPointerException.
        switch (duration.getUnit()) {
            case DAY:
                p = Period.days(intValue);
                break;
            case MONTH:
                p = Period.months(intValue);
                break;
            case WEEK:
                p = Period.weeks(intValue);
                break;
            case YEAR:
                p = Period.years(intValue);
                break;
            default:
                throw new IllegalStateException("Invalid ");

        }
        // The fraction is below 1, so the product stays under 86,400,000 and fits in an int.
        int additionalMillis = (int) (fraction * DateTimeConstants.MILLIS_PER_DAY);
        p = p.plusMillis(additionalMillis);
        return p;
    }

    public static Date getInfinityDate() {
        // Builds the marker date that isInfinityDate recognises; month 6 is the zero-based
        // Calendar index, i.e. July.
        Calendar c = TimeUtil.createCalendar();
        c.set(Calendar.DAY_OF_MONTH, 6);
        c.set(Calendar.MONTH, 6);
        c.set(Calendar.YEAR, 6666);

        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return new Date(c.getTimeInMillis());
    }

    public static boolean isInfinityDate(Date date) {
        Calendar c = TimeUtil.createCalendar();
        c.setTime(date);
        // Only year, month and day are compared, so any time of day on the marker date from
        // getInfinityDate is recognised.
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);

        if (y == 6666 && m == 6 && d == 6) {
            return true;
        }
        return false;
    }

    public static Timestamp getTimestamp(Node n) {
        // Timestamp is tested first, so an existing Timestamp comes back as the same object.
        // java.sql.Date and any other java.util.Date are converted through their millisecond
        // value, and any other value gives null.
        Object o = n.getValue();
        if (o instanceof Timestamp) {
            return (Timestamp) o;
        }
        if (o instanceof Date) {
            return new Timestamp(((Date) o).getTime());
        }
        if (o instanceof java.util.Date) {
            return new Timestamp(((java.util.Date) o).getTime());
        }
        return null;
    }

    /**
     *
     * "isBetween" Method
     *
     * @param p
     * @param date
     * @return true if date is between p (incl. borders), returns false otherwise
     */
    public static boolean isBetween(TimestampPeriodComplete p, Timestamp date) {
        // Both ends count, so a date equal to the end time returns true, unlike the DateTime
        // overload above.
        if (date.getTime() >= p.getStartTime().getTime() && date.getTime() <= p.getEndTime().getTime()) {
            return true;
        }
        return false;
    }

    /**
     *
     * "isBetween" Method
     *
     * @param p
     * @param date
     * @return true if date is between p (incl. borders), returns false otherwise
     */
    public static boolean isBetween(PeriodComplete p, Timestamp date) {
        if (date.getTime() >= p.getStartDate().getTime() && date.getTime() <= p.getEndDate().getTime()) {
            return true;
        }
        return false;
    }

    /**
     *
     * "isBetween" Method
     *
     * @param p
     * @param date
     * @return true if date is between p (incl. borders), returns false otherwise
     */
    public static boolean isBetween(TimestampPeriodComplete p, java.util.Date date) {
        if (date.getTime() >= p.getStartTime().getTime() && date.getTime() <= p.getEndTime().getTime()) {
            return true;
        }
        return false;
    }

    /**
     *
     * "isBetween" Method
     *
     * @param p
     * @param date
     * @return true if date is between p (incl. borders), returns false otherwise
     */
    public static boolean isBetween(PeriodComplete p, java.util.Date date) {
        if (date.getTime() >= p.getStartDate().getTime() && date.getTime() <= p.getEndDate().getTime()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if the given period has winter time
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static boolean isWinterPeriod(java.util.Date startDate, java.util.Date endDate) {

        java.util.Calendar start = TimeUtil.createCalendar();
        start.setTimeInMillis(startDate.getTime());

        java.util.Calendar end = TimeUtil.createCalendar();
        end.setTimeInMillis(endDate.getTime());

        int sy = start.get(Calendar.YEAR);
        int ey = end.get(Calendar.YEAR);

        // Within one year, winter time means starting before the last Sunday of March or ending on
        // or after the last Sunday of October; e.g. 1 May to 30 September gives false.
        if (sy == ey) {

            java.util.Date w2s = getWinter2SummerTimeChangeDate(sy);
            java.util.Date s2w = getSummer2WinterTimeChangeDate(sy);

            // is start date BEFORE w2s,
            if (startDate.getTime() < w2s.getTime()) {
                return true;
            }
            // is enddate after s2w?
            if (endDate.getTime() >= s2w.getTime()) {
                return true;
            }

            // we are not before or after winter, must be summer
            return false;

        } else {
            // a period spanning a year change always contains winter time
            return true;
        }

    }

    /**
     *
     * "mergeTimestamps" Method
     *
     * @param date
     * @param time
     * @return a timestamp with the date and time coming from parameters
     */
    public static Timestamp mergeTimestamps(Timestamp date, Timestamp time) {
        java.util.Calendar c1 = TimeUtil.createCalendar();
        c1.setTimeInMillis(date.getTime());

        java.util.Calendar c2 = TimeUtil.createCalendar();
        c2.setTimeInMillis(time.getTime());

        java.util.Calendar c3 = TimeUtil.createCalendar();

        c3.set(Calendar.YEAR, c1.get(Calendar.YEAR));
        c3.set(Calendar.MONTH, c1.get(Calendar.MONTH));
        c3.set(Calendar.DAY_OF_MONTH, c1.get(Calendar.DAY_OF_MONTH));

        c3.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
        c3.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
        // Seconds and milliseconds are zeroed rather than copied, so a time of 14:37:52.500 yields
        // 14:37:00.000 on the day taken from date.
        c3.set(Calendar.SECOND, 0);
        c3.set(Calendar.MILLISECOND, 0);

        return new Timestamp(c3.getTimeInMillis());

    }

    /**
     *
     * "mergeTimestamps" Method
     *
     * @param date
     *            the date part
     * @param time
     *            the time part
     * @return a timestamp with the date and time coming from parameters
     */

    public static Timestamp mergeTimestamps(java.util.Date date, Time time) {
        // Same merge as the Timestamp overload, but the time of day comes from a java.sql.Time;
        // seconds are dropped the same way.
        java.util.Calendar c1 = TimeUtil.createCalendar();
        c1.setTimeInMillis(date.getTime());

        java.util.Calendar c2 = TimeUtil.createCalendar();
        c2.setTimeInMillis(time.getTime());

        java.util.Calendar c3 = TimeUtil.createCalendar();

        c3.set(Calendar.YEAR, c1.get(Calendar.YEAR));
        c3.set(Calendar.MONTH, c1.get(Calendar.MONTH));
        c3.set(Calendar.DAY_OF_MONTH, c1.get(Calendar.DAY_OF_MONTH));

        c3.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
        c3.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
        c3.set(Calendar.SECOND, 0);
        c3.set(Calendar.MILLISECOND, 0);

        return new Timestamp(c3.getTimeInMillis());

    }

    /**
     *
     * "getDateWithoutTime" Method
     *
     * @param t
     *            the time in milliseconds
     * @param isTimestamp
     *            whether a Timestamp or a Date is returned
     * @return the date without the time part of the timestamp, and hours,min, seconds set to 0
     */
    public static java.util.Date getDateWithoutTime(long t, boolean isTimestamp) {
        Calendar cal = TimeUtil.createCalendar();
        cal.setTimeInMillis(t);

        // Truncates to local midnight by clearing hour of day, minute, second and millisecond,
        // e.g. 15 March 17:20 gives 15 March 00:00:00.000.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);

        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // The same millisecond value is wrapped either as a Timestamp or as a java.sql.Date, so
        // callers can cast the result to the type they asked for.
        if (isTimestamp) {
            return new Timestamp(cal.getTimeInMillis());
        } else {
            return new Date(cal.getTimeInMillis());
        }
    }

    /**
     *
     * "isWithin" Method
     *
     * @param date
     * @return true if date is greater than current time - hours
     */
    public static boolean isWithin(int hours, java.util.Date date) {
        if (date == null) {
            return false;
        }
        Calendar now = TimeUtil.createCalendar();
        now.setTimeInMillis(System.currentTimeMillis());
        // The threshold is now minus the given hours, and dates in the future also pass; with
        // hours 24 anything from this time yesterday onward is accepted.
        now.add(Calendar.HOUR_OF_DAY, -1 * hours);
        return date.getTime() >= now.getTimeInMillis();
    }

    /**
     *
     * "isMorning" Method
     *
     * @param date
     * @return true if date before noon, false otherwise
     */
    public static boolean isMorning(java.util.Date date) {
        Calendar c = TimeUtil.createCalendar();
        c.setTimeInMillis(date.getTime());
        int h = c.get(Calendar.HOUR_OF_DAY);
        // Hours 0 to 11 count as morning, so exactly 12:00 gives false.
        return (h <= 11);
    }

    /**
     * Returns true when the given period has summer time
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static boolean isSummerPeriod(java.util.Date startDate, java.util.Date endDate) {

        java.util.Calendar start = TimeUtil.createCalendar();
        start.setTimeInMillis(startDate.getTime());

        java.util.Calendar end = TimeUtil.createCalendar();
        end.setTimeInMillis(endDate.getTime());

        int sy = start.get(Calendar.YEAR);
        int ey = end.get(Calendar.YEAR);

        if (sy == ey) {

            java.util.Date w2s = getWinter2SummerTimeChangeDate(sy);
            java.util.Date s2w = getSummer2WinterTimeChangeDate(sy);

            // is start date AFTER w2s and before s2w
            if (startDate.getTime() >= w2s.getTime() && startDate.getTime() < s2w.getTime()) {
                return true;
            }
            // is enddate after w2s and before s2w
            if (endDate.getTime() >= w2s.getTime() && endDate.getTime() < s2w.getTime()) {
                return true;
            }

            // ENTIRELY in between?
            if (startDate.getTime() < w2s.getTime() && endDate.getTime() >= s2w.getTime()) {
                return true;
            }

            return false;

        } else {
            // Across years, only the summer-to-winter change of the start year and the
            // winter-to-summer change of the end year are used. E.g. 1 Dec 2020 to 1 Feb 2021
            // starts after the autumn change and ends before the spring one, so it gives false.
            java.util.Date ss2w = getSummer2WinterTimeChangeDate(sy);
            java.util.Date ew2s = getWinter2SummerTimeChangeDate(ey);
            // VERY SIMPLE checking, really only is that it is simply in summer days Jan 1st should never be summer
            // anyways

            // is start before ss2w => SUMMER
            if (startDate.getTime() < ss2w.getTime()) {
                return true;
            }

            // is start after ss2w => what are we looking at?
            if (startDate.getTime() >= ss2w.getTime()) {
                // ends before the next summer time starts => no summer
                if (endDate.getTime() < ew2s.getTime()) {
                    return false;
                }
                return true;
            }

            return false;
        }
    }

    /**
     * Get the day on which the winter time gets changed to the summer time
     *
     * @param year
     * @return
     */
    private static java.util.Date getWinter2SummerTimeChangeDate(int year) {

        java.util.Calendar cal = TimeUtil.createCalendar();
        // Only year, month and day are set, so the time-of-day fields keep whatever values the
        // calendar from TimeUtil.createCalendar had.
        cal.set(year, Calendar.MARCH, 31);

        // Steps back one day at a time until Sunday, giving the last Sunday of March; in 2021, 31
        // March is a Wednesday, so the loop stops on 28 March.
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 1);
        }

        return new java.util.Date(cal.getTimeInMillis());

    }

    /**
     * Get the day on which the summer time gets changed to the winter time
     *
     * @param year
     * @return
     */
    private static java.util.Date getSummer2WinterTimeChangeDate(int year) {

        java.util.Calendar cal = TimeUtil.createCalendar();
        cal.set(year, Calendar.OCTOBER, 31);

        // Same walk back from 31 October; when 31 October is already a Sunday, as in 2021, it is
        // returned without stepping.
        while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 1);
        }

        return new java.util.Date(cal.getTimeInMillis());

    }

    /**
     * Returns the difference in hours between the two given dates
     *
     * @param date1
     * @param date2
     * @return
     */
    public static long getTimeDiffInHours(java.util.Date date1, java.util.Date date2) {
        long dif = Math.abs(date1.getTime() - date2.getTime());
        // The absolute difference is truncated to whole hours, so argument order does not matter
        // and 90 minutes gives 1.
        long hours = dif / 1000L / 60L / 60L;
        return hours;
    }

    /**
     * Returns true if the first period includes the second date
     *
     * @param start1
     * @param end1
     * @param start2
     * @return
     */
    public static boolean isContaining(java.util.Date start1, java.util.Date end1, java.util.Date start2) {
        long s1 = start1.getTime();
        long e1 = end1.getTime();
        long s2 = start2.getTime();

        // Both ends of the first period are inclusive, so start2 equal to end1 still counts as
        // contained.
        if (s1 <= s2 && e1 >= s2) {
            return true;
        }

        return false;
    }

    /**
     * Returns true if both periods are intersecting due to their date part only(!!!).
     *
     * @param p1
     * @param p2
     * @return
     */
    public static boolean isIntersecting(PeriodComplete p1, PeriodComplete p2) {
        if (p1 == null || p2 == null) {
            return false;
        }

        long t1 = p1.getStartDate().getTime();
        long t2 = p1.getEndDate().getTime();

        long a1 = p2.getStartDate().getTime();
        long a2 = p2.getEndDate().getTime();

        // The three cases are that p2 starts inside p1, that p2 ends inside p1, or that p2 starts
        // before or with p1 and ends after p1's start. The end comparisons are strict, so periods that only
        // touch, one ending exactly where the other starts, do not intersect.
        if (a1 > t1 && a1 < t2) {
            return true;
        }
        if (a2 > t1 && a2 < t2) {
            return true;
        }
        if (a1 <= t1 && a2 > t1) {
            return true;
        }
        return false;
    }

    /**
     * Returns the Timestamp of the given Inventory
     *
     * @param inventory
     * @return
     */
    public static Timestamp getInventoryTimestamp(InventoryLight inventory) {
        // Same combination as mergeTimes: the calendar day comes from the inventory date, and the
        // full time of day, including seconds and milliseconds, from the inventory time.
        LocalDate d = new LocalDate(inventory.getInventoryDate().getTime());
        LocalTime t = new LocalTime(inventory.getInventoryTime().getTime());

        DateTime dateTime = new DateTime(d.getYear(), d.getMonthOfYear(), d.getDayOfMonth(), t.getHourOfDay(),
                t.getMinuteOfHour(), t.getSecondOfMinute(), t.getMillisOfSecond());
        return new Timestamp(dateTime.getMillis());
    }

    /**
     *
     *
     * @param currentCalendar
     *            the calendar with the day to check
     * @param offset
     *            the offset on the day
     * @return true if the calendar is on the same day as the current system date
     */
    @SuppressWarnings("boxing")
    public static boolean isSameDay(Date currentCalendar, int offset) {
        Calendar c = TimeUtil.createCalendar();
        c.setTimeInMillis(System.currentTimeMillis());
        int d = c.get(Calendar.DAY_OF_MONTH);
        int m = c.get(Calendar.MONTH);
        int y = c.get(Calendar.YEAR);

        c.setTimeInMillis(currentCalendar.getTime());

        int nd = c.get(Calendar.DAY_OF_MONTH);
        int nm = c.get(Calendar.MONTH);
        int ny = c.get(Calendar.YEAR);

        if (d == nd && m == nm && y == ny) {
            return true;
        } else if (m == nm && y == ny) {
            // The offset lets dates up to offset days after today count too, but only within the
            // same month and year. With today the 10th and offset 2, the 10th to the 12th give
            // true, while the 1st of next month never does.
            for (int i = 0; i <= offset; i++) {
                if (d + i == nd) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("boxing")
    public static boolean isADayBefore(Date checkedDate, Date refDate) {
        Calendar c = TimeUtil.createCalendar();
        c.setTimeInMillis(refDate.getTime());
        int d = c.get(Calendar.DAY_OF_MONTH);
        int m = c.get(Calendar.MONTH);
        int y = c.get(Calendar.YEAR);

        c.setTimeInMillis(checkedDate.getTime());

        int nd = c.get(Calendar.DAY_OF_MONTH);
        int nm = c.get(Calendar.MONTH);
        int ny = c.get(Calendar.YEAR);

        // Compares year, then month, then day. True means the checked date falls on an earlier
        // calendar day than refDate; the same day gives false whatever the times.
        if (ny < y) {
            return true;
        } else if (ny == y) {
            if (nm < m) {
                return true;
            } else if (nm == m) {
                if (nd < d) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void printOutDate(Date currentDate) {
        Calendar c = TimeUtil.createCalendar();
        c.setTimeInMillis(currentDate.getTime());
        int d = c.get(Calendar.DAY_OF_MONTH);
        int m = c.get(Calendar.MONTH);
        int y = c.get(Calendar.YEAR);

        // Month is printed plus one because Calendar months are zero-based.
        log.debug("day " + d + ", month " + (m + 1) + ", year " + y);

    }

    public static boolean isBetween(Date myDate, Date startDate, Date endDate) {
        // Inclusive on both ends, comparing full millisecond values including the time of day.
        if (myDate.getTime() >= startDate.getTime() && myDate.getTime() <= endDate.getTime()) {
            return true;
        }
        return false;
    }

    public static boolean isBetween(Date myDate, PeriodComplete period) {
        return isBetween(myDate, period.getStartDate(), period.getEndDate());
    }

    /**
     * Gets the number of milliseconds between 12am and the given time.
     *
     * @param flightDate
     * @return
     */
    public static long getHourAndMinutes(Time flightDate) {
        Calendar c = TimeUtil.createCalendar();
        c.setTimeInMillis(flightDate.getTime());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);
        // Seconds and milliseconds are ignored: 13:45:30 gives 13 * 3,600,000 + 45 * 60,000 =
        // 49,500,000.
        return (hour * hourMillis) + (minutes * minuteMillis);
    }

    /**
     * Gets the information about the date format
     *
     * @return
     */
    public static String getDateFormatInfo() {
        String t = "<b>Date format:</b><br/>";
        SimpleDateFormat df = TimeUtil.createDateFormat();
        df.applyPattern("dd.MM.yyyy");
        t += "<ul>" + "<li>y = Year</li>" + "<li>M = Month</li>"
                + "<li>w = Week in Year, W = Week in Month</li>"
                + "<li>D = Day in Year, d = Day in Month, F = Day of Week, E = Dayname</li>" + "</ul>";
        t += "<br/><b>Example</b><br/>";
        // Each pattern is applied in turn to the same formatter and shown with the current time,
        // so the example text changes from call to call.
        t += "<ul>" + "<li>dd.MM.yyyy = " + df.format(new java.util.Date(System.currentTimeMillis())) + "</li>";
        df.applyPattern("E dd/MM/yy");
        t += "<li>E dd/MM/yy = " + df.format(new java.util.Date(System.currentTimeMillis())) + "</li>";
        t += "</ul>";
        return t;
    }

    public static String getDefaultDateFormat() {
        return "dd.MM.yyyy";
    }

    public static String getDefaultTimeFormat() {
        return "HH:mm";
    }

    /**
     * Sets No seconds and Millseconds
     *
     * @param s
     * @return
     */
    public static Timestamp getTimestampWithoutSecond(Timestamp s) {
        java.util.Calendar c = TimeUtil.createCalendar();
        c.setTime(s);
        // Keeps everything down to the minute, e.g. 08:15:42.120 becomes 08:15:00.000.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return new Timestamp(c.getTimeInMillis());
    }

    /**
     * gets the information about the time format
     *
     * @return
     */
    public static String getTimeFormatInfo() {
        String t = "<b>Time format:</b><br/>";
        SimpleDateFormat df = TimeUtil.createDateFormat();
        df.applyPattern("HH:mm.ss");
        t += "<ul>" + "<li>H = Hour in Day (0-23), h = Hour in Day (1-12)</li>"
                + "<li>K = Hour in day (0-11), k = Hour in Day (1-24)</li>" + "<li>m = Minutes, s = Seconds</li>"
                + "<li>a = add am/pm marker</li>" + "</ul>";
        t += "<br/><b>Example</b><br/>";
        // Built the same way as getDateFormatInfo: one formatter, each pattern applied in turn and
        // shown with the current time.
        t += "<ul>" + "<li>HH:mm.ss = " + df.format(new java.util.Date(System.currentTimeMillis())) + "</li>";
        df.applyPattern("KK:mm a");
        t += "<li>KK:mm a = " + df.format(new java.util.Date(System.currentTimeMillis())) + "</li>";
        t += "</ul>";
        return t;
    }

    /**
     * creates a standard PeriodComplete for the given date starting at 00:00:00 and ending at 23:59:59 and sharing
     * the same Date as the date you gave
     *
     * @param date
     * @return
     */
    public static PeriodComplete getWholeDay(java.util.Date date) {
        PeriodComplete period = new PeriodComplete();

        Calendar c = TimeUtil.createCalendar();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        period.setStartDate(new Date(c.getTimeInMillis()));

        // Both bounds come from the same calendar, first set to the start of the day and then
        // moved to its last second; each is wrapped as a java.sql.Date.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);

        period.setEndDate(new Date(c.getTimeInMillis()));

        return period;
    }

    /**
     * Converts the DateDurationComplete into an actual Duration
     *
     * @param dateDuration
     * @return
     */
    public static long getDuration(DateDurationComplete dateDuration) {
        long dif = 0L;
        // Fixed lengths per unit, with a month counted as 30 days and a year as 360 days; any
        // other unit leaves 0, so the result is 0. The leading 1000L keeps the products in long
        // arithmetic, since 360 days is 31,104,000,000 ms, beyond int range.
        switch (dateDuration.getUnit()) {
            case DAY:
                dif = 1000L * 60 * 60 * 24;
                break;
            case MONTH:
                dif = 1000L * 60 * 60 * 24 * 30;
                break;
            case WEEK:
                dif = 1000L * 60 * 60 * 24 * 7;
                break;
            case YEAR:
                dif = 1000L * 60 * 60 * 24 * 360;
                break;
            default:
                break;
        }
        // The unit length is scaled by the possibly fractional count and truncated: 1.5 DAY gives
        // 129,600,000 ms, 2 MONTH gives 5,184,000,000 ms.
        dif = (long) (dif * dateDuration.getDuration());
        return dif;
    }

}
