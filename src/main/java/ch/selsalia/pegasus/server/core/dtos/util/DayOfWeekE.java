/*
 * Days of the week, which @DTO maps to an entity enum, with labels taken from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.util.DayOfWeek")
public enum DayOfWeekE {
	MONDAY,
	TUESDAY,
	WEDNESDAY,
	THURSDAY,
	FRIDAY,
	SATURDAY,
	SUNDAY;

	/**
	 * The day for a day-of-week number as DateUtil gives it, 1 (Monday) to 7 (Sunday).
	 */
	public static DayOfWeekE getForDateUtilDayOfWeek(int dayOfWeek) {
		return values()[dayOfWeek - 1];
	}

	@Override
	public String toString() {
		switch (this) {
			case MONDAY:
				return Words.Monday;
			case TUESDAY:
				return Words.Tuesday;
			case WEDNESDAY:
				return Words.Wednesday;
			case THURSDAY:
				return Words.Thursday;
			case FRIDAY:
				return Words.Friday;
			case SATURDAY:
				return Words.Saturday;
			case SUNDAY:
				return Words.Sunday;
		}
		return "";
	}
}
