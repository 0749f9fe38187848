/*
 * Declares clientOId, id and seven Boolean day flags of a weekday rotation as typed static
 * DtoField constants. Each constant is built once, when the class loads, by calling the inherited
 * field method with the property name and a simpleType descriptor. The private constructor means
 * the constants are only reached statically.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class WeekdayRotationComplete_ extends DtoModelFactory{

	private WeekdayRotationComplete_() {
	}
	
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * day1 through day7 are separate nullable Boolean flags, and nothing here links them to one
	 * another.
	 */
	public static final DtoField<Boolean> day1 = field("day1", simpleType(Boolean.class));
	public static final DtoField<Boolean> day2 = field("day2", simpleType(Boolean.class));
	public static final DtoField<Boolean> day3 = field("day3", simpleType(Boolean.class));
	public static final DtoField<Boolean> day4 = field("day4", simpleType(Boolean.class));
	public static final DtoField<Boolean> day5 = field("day5", simpleType(Boolean.class));
	public static final DtoField<Boolean> day6 = field("day6", simpleType(Boolean.class));
	public static final DtoField<Boolean> day7 = field("day7", simpleType(Boolean.class));
}
