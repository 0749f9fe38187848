/*
 * Fixed-time timer configuration that fires weekly on a given DayOfWeekE day, with unit
 * DAY_OF_WEEK and the clock fields set through the inherited setters. Constructors that leave out
 * minutes or seconds set them to 0.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.DayOfWeekTime")
public class DayOfWeekTimeComplete extends FixTimeComplete {

	/**
	 * This field is package-private, unlike dayOfMonth in the monthly variant; the no-argument
	 * constructor defaults it to SUNDAY.
	 */
	DayOfWeekE weekdaycode;

	/**
	 * Defaults to Sunday at 00:00:00.
	 */
	public DayOfWeekTimeComplete() {
		super();
		this.setType(TimerServiceType.FIX_TIME);
		this.setUnit(FixTimeUnitE.DAY_OF_WEEK);
		this.setWeekdaycode(DayOfWeekE.SUNDAY);
		this.setHours(0);
		this.setMinutes(0);
		this.setSeconds(0);
	} 
	
	/**
	 * Sets midnight on the given weekday; a null weekday is stored unchanged.
	 */
	public DayOfWeekTimeComplete(DayOfWeekE weekday) {
		super();
		this.setType(TimerServiceType.FIX_TIME);
		this.setUnit(FixTimeUnitE.DAY_OF_WEEK);
		this.setWeekdaycode(weekday);
		this.setHours(0);
		this.setMinutes(0);
		this.setSeconds(0);
	} 

	public DayOfWeekTimeComplete(DayOfWeekE weekday, Integer hours) {
		super();
		this.setType(TimerServiceType.FIX_TIME);
		this.setUnit(FixTimeUnitE.DAY_OF_WEEK);
		this.setWeekdaycode(weekday);
		this.setHours(hours);
		this.setMinutes(0);
		this.setSeconds(0);
	} 
	
	/**
	 * For example, (MONDAY, 9, 15) gives Monday at 09:15:00.
	 */
	public DayOfWeekTimeComplete(DayOfWeekE weekday, Integer hours, Integer minutes) {
		super();
		this.setType(TimerServiceType.FIX_TIME);
		this.setUnit(FixTimeUnitE.DAY_OF_WEEK);
		this.setWeekdaycode(weekday);
		this.setHours(hours);
		this.setMinutes(minutes);
		this.setSeconds(0);
	} 

	public DayOfWeekTimeComplete(DayOfWeekE weekday, Integer hours, Integer minutes, Integer seconds) {
		super();
		this.setUnit(FixTimeUnitE.DAY_OF_WEEK);
		this.setWeekdaycode(weekday);
		this.setHours(hours);
		this.setMinutes(minutes);
		this.setSeconds(seconds);
	} 
	
	public DayOfWeekE getWeekdaycode() {
		return weekdaycode;
	}

	/**
	 * Stores the value as given, including null.
	 */
	public void setWeekdaycode(DayOfWeekE weekdaycode) {
		this.weekdaycode = weekdaycode;
	}


}
