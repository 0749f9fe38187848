/*
 * Carries a fixed-time timer setting, made of a unit plus hours, minutes and seconds, as an
 * XML-bound DTO that @DTO maps to an entity class. Every constructor passes
 * TimerServiceType.FIX_TIME to the superclass. Any time part a constructor is not given is set to
 * 0, so the three parts start non-null unless a caller passes null.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.FixTime")
public class FixTimeComplete extends TimerServiceConfigComplete {

	private FixTimeUnitE unit;

	@XmlAttribute
	private Integer hours;
	@XmlAttribute
	private Integer minutes;
	@XmlAttribute
	private Integer seconds;

	/**
	 * JAXB uses this constructor when unmarshalling, and it leaves unit null.
	 */
	public FixTimeComplete() {
		super(TimerServiceType.FIX_TIME);
		this.setHours(0);
		this.setMinutes(0);
		this.setSeconds(0);
	}

	public FixTimeComplete(FixTimeUnitE unit, Integer hours, Integer minutes, Integer seconds) {
		super(TimerServiceType.FIX_TIME);
		setUnit(unit);
		this.setHours(hours);
		this.setMinutes(minutes);
		this.setSeconds(seconds);
	}

	public FixTimeComplete(FixTimeUnitE unit, Integer hours, Integer minutes) {
		super(TimerServiceType.FIX_TIME);
		setUnit(unit);
		this.setHours(hours);
		this.setMinutes(minutes);
		this.setSeconds(0);
	}

	public FixTimeComplete(FixTimeUnitE unit, Integer hours) {
		super(TimerServiceType.FIX_TIME);
		setUnit(unit);
		this.setHours(hours);
		this.setMinutes(0);
		this.setSeconds(0);
	}

	public FixTimeComplete(FixTimeUnitE unit) {
		super(TimerServiceType.FIX_TIME);
		setUnit(unit);
		this.setHours(0);
		this.setMinutes(0);
		this.setSeconds(0);
	}

	@Override
	public String toString() {
		// A null type prints as 0, and the time parts are not zero-padded: FIX_TIME with 7, 5 and
		// 0 prints the type followed by " 7:5:0".
		return (getType() != null ? getType() : 0) + " " + getHours() + ":" + getMinutes() + ":" + getSeconds();
	}

	/**
	 * @return the hours
	 */
	public Integer getHours() {
		return this.hours;
	}

	/**
	 * @param hours the hours to set
	 */
	public void setHours(Integer hours) {
		this.hours = hours;
	}

	/**
	 * @return the minutes
	 */
	public Integer getMinutes() {
		return this.minutes;
	}

	/**
	 * @param minutes the minutes to set
	 */
	public void setMinutes(Integer minutes) {
		this.minutes = minutes;
	}

	/**
	 * @return the seconds
	 */
	public Integer getSeconds() {
		return this.seconds;
	}

	/**
	 * @param seconds the seconds to set
	 */
	public void setSeconds(Integer seconds) {
		this.seconds = seconds;
	}

	/**
	 * @return the unit
	 */
	public FixTimeUnitE getUnit() {
		return this.unit;
	}

	/**
	 * @param unit the unit to set
	 */
	public void setUnit(FixTimeUnitE unit) {
		this.unit = unit;
	}
}
