/*
 * Declares static query descriptors for PassengerSetComplete. Along with legs, they cover paxClass
 * and aggregationMode, which PassengerSetComplete does not declare itself. All constants are built
 * once, when the class loads.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Factory to describe the metamodel of PassengerSetComplete. This is used by querying.
 *
 */
public final class PassengerSetComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	public static final DtoField<CabinClassComplete> paxClass = field("paxClass", simpleType(CabinClassComplete.class));
	/**
	 * aggregationMode takes PaxAggregationModeE values, one of SUM, AVERAGE, MAXIMUM or MINIMUM.
	 */
	public static final DtoField<PaxAggregationModeE> aggregationMode = field("aggregationMode",
			simpleType(PaxAggregationModeE.class));
	/**
	 * Same name as the legs descriptor in PassengerSetTemplateComplete_, but with
	 * FlightLegComplete elements.
	 */
	public static final DtoField<List<FlightLegComplete>> legs = field("legs", collectionType(List.class,
			simpleType(FlightLegComplete.class)));

	private PassengerSetComplete_() {
	}

}
