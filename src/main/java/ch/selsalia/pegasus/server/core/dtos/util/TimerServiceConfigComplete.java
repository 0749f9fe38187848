/*
 * Abstract base DTO for timer configurations that holds only a TimerServiceType value; concrete
 * schedule DTOs extend it. DTOImplementations lists six subclasses mapped to the entity.
 * XmlSeeAlso also registers MonthlyTimeComplete and DayOfMonthTimeComplete, so JAXB can marshal
 * and unmarshal all eight subtypes through this base type.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.TimerServiceConfig")
@DTOImplementations( { DayOfWeekTimeComplete.class, DateDurationComplete.class, TimeDurationComplete.class,
		DateTimeDurationComplete.class, DailyTimeComplete.class, FixTimeComplete.class })
@XmlSeeAlso( { DayOfWeekTimeComplete.class, DateDurationComplete.class, TimeDurationComplete.class,
		DateTimeDurationComplete.class, DailyTimeComplete.class, FixTimeComplete.class, MonthlyTimeComplete.class,
		DayOfMonthTimeComplete.class })
public abstract class TimerServiceConfigComplete extends ADTO {

	private TimerServiceType type;

	// The no-arg constructor leaves type null and is what reflective creators such as JAXB call,
	// so subclasses must set type afterwards.
	public TimerServiceConfigComplete() {

	}

	public TimerServiceConfigComplete(final TimerServiceType type) {
		this.type = type;
	}

	public TimerServiceType getType() {
		return this.type;
	}

	// This setter gives no null check and no subclass tie, so any TimerServiceType can be stored.
	public void setType(final TimerServiceType type) {
		this.type = type;
	}

}
