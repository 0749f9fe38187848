/*
 * Fixed-time timer configuration that fires daily. Every constructor marks it FIX_TIME with unit
 * DAILY and fills all three clock fields, setting any part not given to 0.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.DailyTime")
public class DailyTimeComplete extends FixTimeComplete {

	public DailyTimeComplete() {
		super();
		this.setType(TimerServiceType.FIX_TIME);
		this.setUnit(FixTimeUnitE.DAILY);
		this.setHours(0);
		this.setMinutes(0);
		this.setSeconds(0);
	}

	public DailyTimeComplete(Integer hours, Integer minutes, Integer seconds) {
		super();
		this.setType(TimerServiceType.FIX_TIME);
		this.setUnit(FixTimeUnitE.DAILY);
		this.setHours(hours);
		this.setMinutes(minutes);
		this.setSeconds(seconds);
	}

	/**
	 * Seconds default to 0, so (6, 30) gives hours 6, minutes 30 and seconds 0. Arguments, null
	 * included, go straight to the inherited setters.
	 */
	public DailyTimeComplete(Integer hours, Integer minutes) {
		super();
		this.setType(TimerServiceType.FIX_TIME);
		this.setUnit(FixTimeUnitE.DAILY);
		this.setHours(hours);
		this.setMinutes(minutes);
		this.setSeconds(0);
	}

	public DailyTimeComplete(Integer hours) {
		super();
		this.setType(TimerServiceType.FIX_TIME);
		this.setUnit(FixTimeUnitE.DAILY);
		this.setHours(hours);
		this.setMinutes(0);
		this.setSeconds(0);
	}

}
