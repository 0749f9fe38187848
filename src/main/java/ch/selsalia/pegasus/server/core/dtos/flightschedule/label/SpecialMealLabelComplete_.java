/*
 * Static, typed metamodel for SpecialMealLabelComplete: each constant pairs a field name with its
 * Java type, so code can name DTO fields by constant instead of by raw string. The private
 * constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

/**
 * DtoModel class for {@link SpecialMealLabelComplete}
 **/
public final class SpecialMealLabelComplete_ extends DtoModelFactory {

	/**
	 * clientOId and id are not declared in the label class; they describe fields reached through
	 * its base type.
	 */
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<SpecialMealComplete> meal = field("meal", simpleType(SpecialMealComplete.class));

	public static final DtoField<Boolean> isOutbound = field("isOutbound", simpleType(Boolean.class));

	private SpecialMealLabelComplete_() {
	}
}
