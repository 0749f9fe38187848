/*
 * Lists clientOId, id and name as typed DtoField constants for WeekdayRotationStrategyComplete.
 * That class declares none of these fields itself.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class WeekdayRotationStrategyComplete_ extends DtoModelFactory{

	private WeekdayRotationStrategyComplete_() {
	}
	
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
}
