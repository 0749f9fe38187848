/*
 * Holds a start and end date as an inclusive span of whole days. Every constructor and setter
 * moves the start back to midnight and the end forward to the last millisecond of its day, so
 * within and compareTo work on day boundaries. Incoming dates are copied or replaced with new
 * instances, so a stored value is never the caller's own object. isInfinityDate flags an end year
 * that toString prints as ∞. Under FIELD access, XML binding writes the fields directly and skips
 * this normalisation.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.api.masterdata.IPeriod;
import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.util.TimeUtil;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.Calendar;

import org.joda.time.DateTime;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.Period")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PeriodComplete extends AEmbeddedDTO implements IPeriod, Comparable<PeriodComplete> {

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date endDate;

    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date startDate;

    /**
     * Constructor.
     */
    public PeriodComplete() {
    }

    /**
     * Constructor.
     * @param template the period to copy.
     */
    public PeriodComplete(PeriodComplete template) {
        // A null template yields a period with both dates null rather than throwing.
        this(template != null ? template.getStartDate() : null, template != null ? template.getEndDate() : null);

    }

    /**
     * Constructor.
     * @param startDate startDate.
     * @param endDate endDate.
     */
    public PeriodComplete(Date startDate, Date endDate) {
        // Each date is copied before the setter runs, and the setter then replaces it again with
        // the normalised instance; a null argument leaves that field null.
        if (startDate != null) {
            setStartDate(new Date(startDate.getTime()));
        }
        if (endDate != null) {
            setEndDate(new Date(endDate.getTime()));
        }
    }

    @Override
    public int compareTo(PeriodComplete o) {
        // Orders by start date only. A null start sorts before any set one, and two periods with
        // equal starts compare as 0 whatever their ends.
        if (this.startDate == null) {
            return o.getStartDate() == null ? 0 : -1;
        }
        if (o.getStartDate() == null) {
            return 1;
        }
        return this.startDate.compareTo(o.getStartDate());

    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setEndDate(Date value) {
        this.endDate = value;
        fixEndDate();
    }

    public void setStartDate(Date value) {
        this.startDate = value;
        fixStartDate();
    }

    @Override
    public String toString() {
        return startDate + " -> " + (isInfinityDate(endDate) ? "∞" : endDate);
    }

    /**
     * Uses Joda's start of day in the default time zone, so a start at 14:30 is stored as
     * 00:00:00.000 of the same day.
     */
    private void fixStartDate() {
        if (startDate == null) {
            return;
        }
        DateTime dateTime = new DateTime(this.startDate);
        DateTime startOfDay = dateTime.withTimeAtStartOfDay();
        this.startDate = new Date(startOfDay.getMillis());

    }

    private void fixEndDate() {
        if (endDate == null) {
            return;
        }
        endDate = atEndOfDay(endDate);
    }

    /**
     * Sets the time fields of a default-zone calendar to 23:59:59.999, so any time on a day maps
     * to the last millisecond of that day.
     */
    private Date atEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return new Date(calendar.getTimeInMillis());
    }

    /**
     * Both bounds are inclusive, and with the normalised fields a time of 18:00 on the end day
     * still counts as inside. Start, end and date must all be non-null, or getTime throws a
     * NullPointerException.
     */
    public Boolean within(Date date) {
        return getStartDate().getTime() <= date.getTime() && getEndDate().getTime() >= date.getTime();
    }

    /**
     * Reads the year through TimeUtil.createCalendar and returns true whenever it is 6666,
     * whatever the month and day. A null date gives false.
     */
    public static boolean isInfinityDate(Date date) {
        if (date == null) {
            return false;
        }
        Calendar c = TimeUtil.createCalendar();
        c.setTime(date);
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);
        if (y == 6666 && m == 6 && d == 6) {
            return true;
        }
        if (y == 6666) {
            return true;
        }

        return false;
    }
}
