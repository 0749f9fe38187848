/*
 * Typed field descriptors for MonthRotationComplete, giving each property name along with its type
 * token from DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MonthRotationComplete_ extends DtoModelFactory {
	/**
	 * clientOId and id describe properties from higher up the MonthRotationComplete hierarchy;
	 * that class declares only the month flags itself.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * month1 through month12 mirror the twelve Boolean flags in order, and each name string
	 * repeats the matching field name of the DTO.
	 */
	public static final DtoField<Boolean> month1 = field("month1", simpleType(Boolean.class));
	public static final DtoField<Boolean> month2 = field("month2", simpleType(Boolean.class));
	public static final DtoField<Boolean> month3 = field("month3", simpleType(Boolean.class));
	public static final DtoField<Boolean> month4 = field("month4", simpleType(Boolean.class));
	public static final DtoField<Boolean> month5 = field("month5", simpleType(Boolean.class));
	public static final DtoField<Boolean> month6 = field("month6", simpleType(Boolean.class));
	public static final DtoField<Boolean> month7 = field("month7", simpleType(Boolean.class));
	public static final DtoField<Boolean> month8 = field("month8", simpleType(Boolean.class));
	public static final DtoField<Boolean> month9 = field("month9", simpleType(Boolean.class));
	public static final DtoField<Boolean> month10 = field("month10", simpleType(Boolean.class));
	public static final DtoField<Boolean> month11 = field("month11", simpleType(Boolean.class));
	public static final DtoField<Boolean> month12 = field("month12", simpleType(Boolean.class));

	/**
	 * The private constructor blocks instances from outside; only the static constants are used.
	 */
	private MonthRotationComplete_() { }
}
