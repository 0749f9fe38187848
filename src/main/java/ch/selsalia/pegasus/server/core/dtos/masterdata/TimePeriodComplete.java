/*
 * Time-of-day range embedded in other DTOs, with both ends rounded to whole minutes whenever they
 * are set: the start moves to the first millisecond of its minute and the end to the last. The
 * constructors and both setters all run the same step. Under JAXB field access, values read from
 * XML are assigned to the fields directly and skip it.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.AEmbeddedDTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;

import org.joda.time.LocalTime;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.TimePeriod")
public class TimePeriodComplete extends AEmbeddedDTO {

    @XmlJavaTypeAdapter(SqlTimeAdapter.class)
    private Time startTime;

    @XmlJavaTypeAdapter(SqlTimeAdapter.class)
    private Time endTime;

    public TimePeriodComplete() {
        super();
    }

    /**
     * Create a timeperiod, start/enddate can be null or it's fixed
     *
     * @param startTime
     * @param endTime
     */
    public TimePeriodComplete(final Time startTime, final Time endTime) {
        super();
        // fix seconds in setter
        this.setStartTime(startTime);
        this.setEndTime(endTime);
    }

    /**
     * @return the startTime
     */
    public Time getStartTime() {
        return startTime;
    }

    /**
     * The seconds of the given time are reset to first of minute range. Ala hh:mm:00
     *
     * @param startTime the startTime to set
     */
    public void setStartTime(final Time startTime) {
        this.startTime = startTime;

        fixStartTime();
    }

    /**
     * @return the endTime
     */
    public Time getEndTime() {
        return endTime;
    }

    /**
     * The seconds of the given time are reset to last of minute range. Ala hh:mm:59
     *
     * @param endTime the endTime to set
     */
    public void setEndTime(final Time endTime) {
        this.endTime = endTime;
        // Example: 09:20:33 is cut to 09:20:00, moved on to 09:21:00, then one millisecond is
        // taken off, giving 09:20:59.999. At 23:59 the added minute wraps to 00:00, and the
        // subtraction lands on 23:59:59.999 of the previous day, which is still the right time of
        // day.
        fixEndTime();
    }

    /**
     * Re/Set start time to first of minute. Example: 09:20:33 -> 09:20:00
     */
    private void fixStartTime() {
        // A null start is left as is, so an open start stays open.
        if (startTime == null) { return; }

        // Example: 09:20:33.250 becomes 09:20:00.000. toDateTimeToday attaches the current date in
        // the default time zone, so the stored Time keeps the time of day but carries today's
        // date.
        LocalTime startLT = new LocalTime(startTime).withSecondOfMinute(0).withMillisOfSecond(0);

        this.startTime = new Time(startLT.toDateTimeToday().getMillis());
    }

    /**
     * Re/Set end time to the last of minute ala min:00, min:01, min:02, ... min:59
     */
    private void fixEndTime() {
        // A null end is left as is; otherwise the same today-based date attaches as in
        // fixStartTime.
        if (endTime == null) { return; }

        // Set to first of minute
        LocalTime endLT = new LocalTime(endTime).withSecondOfMinute(0).withMillisOfSecond(0);

        // add one more minute
        endLT = endLT.plusMinutes(1);

        // subtract one millisecond. Should be still the same minute
        this.endTime = new Time(endLT.toDateTimeToday().getMillis() - 1L);
    }
}
