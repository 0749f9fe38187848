/*
 * Holds the metamodel constants for FlightForecastReference: only clientOId and id, both Long,
 * since the reference adds no fields.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class

FlightForecastReference_
		extends
		DtoModelFactory {

private FlightForecastReference_() {
}

public static final DtoField<Long>
		clientOId = field("clientOId", simpleType(Long.class));
public static final DtoField<Long>
		id =
		field("id", simpleType(Long.class));}
