/*
 * Static metamodel for StowingListTemplateLegComplete, with typed DtoField constants built through
 * DtoModelFactory. arrivalAirport, departureAirport, number, legType, id and clientOId are not
 * declared in the leg class itself.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.LegTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class StowingListTemplateLegComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<AirportComplete> arrivalAirport = field("arrivalAirport", simpleType(AirportComplete.class));
	public static final DtoField<AirportComplete> departureAirport = field("departureAirport", simpleType(AirportComplete.class));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<LegTypeE> legType = field("legType", simpleType(LegTypeE.class));
	public static final DtoField<StowingListTemplateLight> stowingList = field("stowingList", simpleType(StowingListTemplateLight.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<Long> stowingId = field("stowingId", simpleType(Long.class));

	private StowingListTemplateLegComplete_() {
		super();
	};

}
