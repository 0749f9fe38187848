/*
 * Typed DtoField constants for StepPriceFunctionComplete: clientOId and id, plus price, upperLimit
 * and sequenceNumber, each a simple type whose name string equals the field name.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StepPriceFunctionComplete_ extends DtoModelFactory {
	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<PriceComplete> price = field("price", simpleType(PriceComplete.class));

	public static final DtoField<QuantityComplete> upperLimit = field("upperLimit", simpleType(QuantityComplete.class));

	public static final DtoField<Integer> sequenceNumber = field("sequenceNumber", simpleType(Integer.class));

	/**
	 * Private, so the class serves only as a holder of its static constants.
	 */
	private StepPriceFunctionComplete_() {
	}

}
