/*
 * Gives metamodel constants for StockForecastReference, with just clientOId and id, matching
 * FlightForecastReference_ because both references only extend ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class

StockForecastReference_
		extends
		DtoModelFactory {

private StockForecastReference_() {
}

public static final DtoField<Long>
		clientOId = field("clientOId", simpleType(Long.class));
public static final DtoField<Long>
		id =
		field("id", simpleType(Long.class));}
