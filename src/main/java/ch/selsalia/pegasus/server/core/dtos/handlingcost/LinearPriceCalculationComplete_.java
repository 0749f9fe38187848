/*
 * Typed DtoField constants for LinearPriceCalculationComplete: the shared clientOId and id, plus
 * price and quantity, both described as simple types. Each name string equals the matching field
 * name, and the private constructor blocks instantiation.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class LinearPriceCalculationComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));

	public static final DtoField<QuantityComplete> quantity = field("quantity", simpleType(QuantityComplete.class));

	private LinearPriceCalculationComplete_() {
	}

}
