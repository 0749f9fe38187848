/*
 * A timer duration in a TimeUnitE unit that passes TIME_DURATION to the superclass and converts
 * the duration to milliseconds when asked. The no-argument constructor leaves the unit null, so
 * both the unit and the duration must be set before getDurationInMillis is called, or unboxing and
 * the switch throw.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.TimeDuration")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TimeDurationComplete extends DateTimeDurationComplete {

	private TimeUnitE unit;

	public TimeDurationComplete() {
		super(TimerServiceType.TIME_DURATION);
	}

	/**
	 * @param unit
	 */
	public TimeDurationComplete(TimeUnitE unit) {
		super(TimerServiceType.TIME_DURATION);
		this.unit = unit;
	}

	/**
	 * @param unit
	 * @param duration
	 */
	public TimeDurationComplete(TimeUnitE unit, Double duration) {
		super(TimerServiceType.TIME_DURATION, duration);
		this.unit = unit;
	}

	/**
	 * @return duration in milliseconds
	 */
	public long getDurationInMillis() {
		switch (this.unit) {
			case HOUR:
				// The product is computed as a double and then truncated: 1.5 hours gives 1.5 *
				// 3600000 = 5400000, and 0.0001 seconds gives 0.
				return (long) (getDuration() * (60 * 60 * 1000));
			case MINUTE:
				return (long) (getDuration() * (60 * 1000));
			case SECOND:
				return (long) (getDuration() * 1000);
			case MILLISECOND:
				// Any fraction is dropped, so 2.9 milliseconds gives 2.
				return getDuration().longValue();
			case NANOSECOND:
				return (long) (getDuration() / 1000000);

		}
		return 0;
	}

	/**
	 * @return the unit
	 */
	public TimeUnitE getUnit() {
		return this.unit;
	}

	/**
	 * @param unit the unit to set
	 */
	public void setUnit(TimeUnitE unit) {
		this.unit = unit;
	}
}
