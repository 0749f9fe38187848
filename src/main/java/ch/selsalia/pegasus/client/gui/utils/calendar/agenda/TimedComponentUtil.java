/*
 * Converts between a time of day and a vertical pixel position in a day column. The drawable range
 * runs from y=dayStartY down to totalHeight and covers the settings' day start up to one hour past
 * day end. Position, height, reverse lookup and 5-minute snapping all share this one scale.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda;

import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;

import java.awt.Point;
import java.sql.Time;

public class TimedComponentUtil {

    private final WeeklyPlanSettingsComplete settings;
    /**
     * Pixel offset where the time scale begins, and every method adds or subtracts it; the 5 below
     * is the snapping step in minutes.
     */
    private final int dayStartY = 30;
    private final double minRasterMinutes = 5;

    public TimedComponentUtil(WeeklyPlanSettingsComplete settings) {
        this.settings = settings;
    }

    public int calculateYPositionForTime(Time time, int totalHeight) {
        // Times outside [dayStart, dayEnd] throw, so callers must keep components inside the
        // window; the extra hour after dayEnd is only used for scaling.
        if (time.before(settings.getDayStart()) || time.after(settings.getDayEnd())) {
            throw new IllegalStateException(
                    "Timed Component outside of window => may be shift it => also have to change scheduled time than");
        }
        int startY = dayStartY;
        int endY = totalHeight;
        int heightDif = endY - startY;

        Time dayStartTime = settings.getDayStart();
        // the hour starting at day end is still part of the day
        Time dayEndTime = new Time(settings.getDayEnd().getTime() + 1000 * 60 * 60 * 1);

        // Example: dayStart 06:00, dayEnd 20:00 gives a 15 h span; with totalHeight 930 the
        // heightDif is 900, or 60 px per hour, so 08:30 maps to 2.5/15*900=150, which gives y=180.
        long dayDuration = dayEndTime.getTime() - dayStartTime.getTime();
        long taskTimeSinceDayStart = time.getTime() - dayStartTime.getTime();

        double dayFractionSinceStart = ((double) taskTimeSinceDayStart) / (double) dayDuration;

        int newY = (int) (heightDif * dayFractionSinceStart);

        return newY + startY;
    }

    public int calculateHeightForDuration(long duration, int totalHeight) {
        int startY = dayStartY;
        int endY = totalHeight;
        int heightDif = endY - startY;

        Time dayStartTime = settings.getDayStart();
        // the hour starting at day end is still part of the day
        Time dayEndTime = new Time(settings.getDayEnd().getTime() + 1000 * 60 * 60 * 1);

        long dayDuration = dayEndTime.getTime() - dayStartTime.getTime();
        // Uses the same pixels-per-millisecond scale as the position method, so with the example
        // above 90 minutes gives 90 px; the result does not depend on the start offset.
        int newHeight = (int) (((double) heightDif / (double) dayDuration) * duration);

        return newHeight;
    }

    public Point snapPosition(int x, int y, int totalHeight) {
        // snap to a 5 minute raster
        Time newTime = calculateTimeForYPosition(Math.max(dayStartY, Math.min(y, totalHeight)), totalHeight);

        long oneHour = 1000 * 60 * 60;
        int minuteOfHour = DateUtil.getMinuteOfHour(newTime);
        // Counts 5-minute steps from the minute value; for example, 37 min becomes 7.4, which
        // rounds to 7 steps, or 35 min.
        int quarter = (int) Math.round(minuteOfHour / minRasterMinutes);
        if (quarter == oneHour / minRasterMinutes) {
            // nearly 1 hour => add one hour and reset to 0 min.
            int hourOfDay = DateUtil.getHourOfDay(newTime);
            hourOfDay++;
            newTime = DateUtil.getSQLTime(hourOfDay, 0, 0);
        }
        quarter = quarter % (int) (oneHour / minRasterMinutes);
        int newMinute = (int) (quarter * minRasterMinutes);
        // If the rounded time lands after dayEnd, it is held at dayEnd.
        newTime = DateUtil.getSQLTime(DateUtil.getHourOfDay(newTime), newMinute, 0);
        // Holding the time at dayEnd keeps calculateYPositionForTime from throwing, so positions
        // in the extra hour after dayEnd snap back to dayEnd.
        if (newTime.after(settings.getDayEnd())) {
            newTime = settings.getDayEnd();
        }
        int newY = calculateYPositionForTime(newTime, totalHeight);

        // Only y is snapped; x passes through unchanged.
        return new Point(x, newY);
    }

    public Time calculateTimeForYPosition(int y, int totalHeight) {
        // Returns null above dayStartY or below totalHeight.
        if (y < dayStartY || y > totalHeight) {
            return null;
        }
        int startY = dayStartY;
        int endY = totalHeight;
        int heightDif = endY - startY;

        Time dayStartTime = settings.getDayStart();
        // the hour starting at day end is still part of the day
        Time dayEndTime = new Time(settings.getDayEnd().getTime() + 1000 * 60 * 60 * 1);
        long dayDuration = dayEndTime.getTime() - dayStartTime.getTime();
        // Inverse of calculateYPositionForTime, apart from int truncation: with the example scale,
        // y=180 gives a factor of 150/900, which is 2.5 h after 06:00, or 08:30.
        double factor = ((double) (y - dayStartY) / heightDif);

        long taskTimeSinceDayStart = (long) (dayDuration * factor);

        return new Time(dayStartTime.getTime() + taskTimeSinceDayStart);
    }

}
