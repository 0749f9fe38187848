/*
 * Static typed handles for the fields of AlaCarteMealLabelComplete, each pairing the field's name
 * string with a simpleType descriptor, so the string must stay equal to the DTO's field name.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.label;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.AlaCarteMealComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AlaCarteMealLabelComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<AlaCarteMealComplete> meal = field("meal", simpleType(AlaCarteMealComplete.class));
	/**
	 * Typed Boolean to match the boxed isOutbound field, which starts as false on a new label.
	 */
	public static final DtoField<Boolean> isOutbound = field("isOutbound", simpleType(Boolean.class));

	private AlaCarteMealLabelComplete_() {
	}

}
