/*
 * Abstract base for duration-based timer configurations, holding the duration shared by
 * TimeDurationComplete and DateDurationComplete. The DTO implementations list and XmlSeeAlso both
 * name these two subclasses, so JAXB can bind them wherever this base type is declared.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.DateTimeDuration")
@DTOImplementations( value = {
    TimeDurationComplete.class, DateDurationComplete.class
})
@XmlSeeAlso({ TimeDurationComplete.class, DateDurationComplete.class })
public abstract class DateTimeDurationComplete extends TimerServiceConfigComplete {

	
	// The annotation declares a minimum of 0.0, and JAXB writes the value as an XML attribute
	// rather than an element; the value stays null until it is set.
	@DTOField(minValue = 0.0)
	@XmlAttribute
	private Double duration;
	
	public DateTimeDurationComplete() {
		super();
	}
	// Leaves duration null.
	public DateTimeDurationComplete(TimerServiceType type) {
		super(type);
	}
	
	public DateTimeDurationComplete(TimerServiceType type, Double duration) {
		super(type);
		this.duration = duration;
	}
	
	public Double getDuration() {
		return this.duration;
	}
	
	public void setDuration(Double duration) {
		this.duration = duration;
	}

}
