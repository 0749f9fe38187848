/*
 * Metamodel for the cash payment DTO. It lists the properties inherited from the payment
 * superclass and the one it adds.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class CashPaymentComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * CashPaymentComplete does not declare baseCost and flight itself, so these must stay in step
	 * with the superclass metamodel.
	 */
	public static final DtoField<PriceComplete> baseCost = field("baseCost", simpleType(PriceComplete.class));
	public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));
	public static final DtoField<PriceComplete> foreignCost = field("foreignCost", simpleType(PriceComplete.class));

	private CashPaymentComplete_() {
		/* hide */
	}

}
