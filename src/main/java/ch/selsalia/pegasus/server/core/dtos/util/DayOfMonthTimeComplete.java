/*
 * Fixed-time timer configuration that fires monthly on a chosen DayOfMonthE day. Every constructor
 * marks it FIX_TIME with unit DAY_OF_MONTH and stores the day and the clock fields through the
 * inherited setters.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.DayOfMonthTime")
public class DayOfMonthTimeComplete extends FixTimeComplete {

	/**
	 * This stays null until a constructor or setDayOfMonth sets it; the no-argument constructor
	 * picks LAST.
	 */
	private DayOfMonthE dayOfMonth;

	public DayOfMonthTimeComplete() {
		super();
		this.setType(TimerServiceType.FIX_TIME);
		this.setUnit(FixTimeUnitE.DAY_OF_MONTH);
		this.setDayOfMonth(DayOfMonthE.LAST);
		this.setHours(0);
		this.setMinutes(0);
		// The no-argument and day-only constructors default to 00:00:01, while the forms that take
		// hours fill missing minutes and seconds with 0.
		this.setSeconds(1);
	} 
	
	/**
	 * A null dom is stored as given.
	 */
	public DayOfMonthTimeComplete(DayOfMonthE dom) {
        super();
        this.setType(TimerServiceType.FIX_TIME);
        this.setUnit(FixTimeUnitE.DAY_OF_MONTH);
        this.setDayOfMonth(dom);
        this.setHours(0);
        this.setMinutes(0);
        this.setSeconds(1);
    }
	
	public DayOfMonthTimeComplete(DayOfMonthE dom, Integer hours, Integer minutes, Integer seconds) {
		super();
		this.setType(TimerServiceType.FIX_TIME);
		this.setUnit(FixTimeUnitE.DAY_OF_MONTH);
		this.setDayOfMonth(dom);
		this.setHours(hours);
		this.setMinutes(minutes);
		this.setSeconds(seconds);
	} 

	public DayOfMonthTimeComplete(DayOfMonthE dom, Integer hours, Integer minutes) {
		super();
		this.setType(TimerServiceType.FIX_TIME);
		this.setUnit(FixTimeUnitE.DAY_OF_MONTH);
		this.setDayOfMonth(dom);
		this.setHours(hours);
		this.setMinutes(minutes);
		this.setSeconds(0);
	} 	

	/**
	 * For example, (FIRST, 8) stores day FIRST at 08:00:00.
	 */
	public DayOfMonthTimeComplete(DayOfMonthE dom, Integer hours) {
		super();
		this.setType(TimerServiceType.FIX_TIME);
		this.setUnit(FixTimeUnitE.DAY_OF_MONTH);
		this.setDayOfMonth(dom);
		this.setHours(hours);
		this.setMinutes(0);
		this.setSeconds(0);
	} 
	
	public DayOfMonthE getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(DayOfMonthE dayOfMonth) {
		this.dayOfMonth = dayOfMonth;
	}

}
