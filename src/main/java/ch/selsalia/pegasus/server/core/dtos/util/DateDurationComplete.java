/*
 * Duration timer configuration counted in calendar units. It marks itself DATE_DURATION, adds a
 * DateUnitE unit to the inherited duration, and is bound to XML by field.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.DateDuration")
public class DateDurationComplete extends DateTimeDurationComplete {

    private DateUnitE unit;

    public DateDurationComplete() {
        this.setType(TimerServiceType.DATE_DURATION);
    }

    public DateDurationComplete(DateUnitE unit, Double duration) {
        this.setType(TimerServiceType.DATE_DURATION);
        this.setUnit(unit);
        this.setDuration(duration);
    }

    public DateUnitE getUnit() {
        return unit;
    }

    public void setUnit(DateUnitE unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // A null duration prints as the integer 0 and a set one as a Double, so 2.0 with MONTH
        // gives "2.0 " followed by the MONTH label; a null unit prints "null".
        return (this.getDuration() != null ? this.getDuration() : 0) + " " + this.getUnit();
    }

}
