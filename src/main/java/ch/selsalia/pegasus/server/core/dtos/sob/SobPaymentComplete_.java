/*
 * Metamodel for the abstract payment DTO. It lists only the shared properties, so subclass
 * properties have no constants here.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

@SuppressWarnings("unchecked")
public final class SobPaymentComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * baseCost and flight are the only properties declared by SobPaymentComplete itself; clientOId
	 * and id come from ADTO.
	 */
	public static final DtoField<PriceComplete> baseCost = field("baseCost", simpleType(PriceComplete.class));
	public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

	private SobPaymentComplete_() {}


}
