/*
 * Metamodel for MonthlyTimeComplete that repeats the seven constants of FixTimeComplete_, because
 * the subclass declares no properties of its own. A property added to FixTimeComplete must be
 * added both here and in FixTimeComplete_, or lookups made through this holder will miss it.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MonthlyTimeComplete_ extends DtoModelFactory {
	private MonthlyTimeComplete_() {
		super();
	}
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<TimerServiceType> type = field("type", simpleType(TimerServiceType.class));
	public static final DtoField<FixTimeUnitE> unit = field("unit", simpleType(FixTimeUnitE.class));
	public static final DtoField<Integer> hours = field("hours", simpleType(Integer.class));
	public static final DtoField<Integer> minutes = field("minutes", simpleType(Integer.class));
	public static final DtoField<Integer> seconds = field("seconds", simpleType(Integer.class));
}
