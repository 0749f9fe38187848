/*
 * Static metamodel for FixTimeComplete in which each constant pairs a property name string with
 * its value class, so code can name fields through typed handles. The private constructor keeps
 * the holder from being instantiated. Each string must match a property name exactly, because
 * nothing here checks it.
 */
package ch.selsalia.pegasus.server.core.dtos.util;

import ch.selsalia.pegasus.server.core.timerService.TimerServiceType;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class FixTimeComplete_ extends DtoModelFactory {
	private FixTimeComplete_() {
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
