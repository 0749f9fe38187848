/*
 * Typed property descriptors for the seat configuration DTO: clientOId and id, then cabinClass and
 * number. These use the DTO field names, not the paxClass and numSeats targets its annotations
 * name.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SeatConfigurationComplete_ extends DtoModelFactory {

	public static final DtoField<java.lang.Long> clientOId = field("clientOId", simpleType(java.lang.Long.class));

	public static final DtoField<java.lang.Long> id = field("id", simpleType(java.lang.Long.class));

	public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete> cabinClass = field(
		"cabinClass", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete.class));

	public static final DtoField<java.lang.Integer> number = field("number", simpleType(java.lang.Integer.class));

	private SeatConfigurationComplete_() {}

}
