/*
 * Static typed descriptors for the ALegComplete properties, built once through the inherited field
 * and simpleType helpers; clientOId and id come first, followed by the class's own fields in
 * declaration order.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class ALegComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

	public static final DtoField<Long> id = field("id", simpleType(Long.class));

	public static final DtoField<AirportComplete> arrivalAirport = field("arrivalAirport", simpleType(AirportComplete.class));

	public static final DtoField<AirportComplete> departureAirport = field("departureAirport", simpleType(AirportComplete.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	/**
	 * Typed by LegTypeE, whose default on a new leg is OUTBOUND.
	 */
	public static final DtoField<LegTypeE> legType = field("legType", simpleType(LegTypeE.class));

	private ALegComplete_() {
	}

}
