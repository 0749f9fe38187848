/*
 * Holds only the clientOId and id constants, because the abstract PriceCalculationComplete
 * declares no fields; each subclass metamodel repeats these two.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PriceCalculationComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	private PriceCalculationComplete_() {
	}

}
