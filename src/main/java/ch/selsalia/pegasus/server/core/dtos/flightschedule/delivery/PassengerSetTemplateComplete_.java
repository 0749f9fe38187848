/*
 * Declares static query descriptors for PassengerSetTemplateComplete. paxClass and aggregationMode
 * are declared exactly as in PassengerSetComplete_, so a query on those two properties reads the
 * same for either passenger set DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

/**
 * Factory to describe the metamodel of PassengerSetTemplateComplete. This is used by querying.
 *
 */
public final class PassengerSetTemplateComplete_ extends DtoModelFactory {

	public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
	public static final DtoField<Long> id = field("id", simpleType(Long.class));
	/**
	 * paxClass is not declared in PassengerSetTemplateComplete itself.
	 */
	public static final DtoField<CabinClassComplete> paxClass = field("paxClass", simpleType(CabinClassComplete.class));
	public static final DtoField<PaxAggregationModeE> aggregationMode = field("aggregationMode",
			simpleType(PaxAggregationModeE.class));
	/**
	 * This is the only descriptor that differs from PassengerSetComplete_: its elements are
	 * StowingListTemplateVariantLegComplete rather than FlightLegComplete.
	 */
	public static final DtoField<List<StowingListTemplateVariantLegComplete>> legs = field("legs", collectionType(
			List.class, simpleType(StowingListTemplateVariantLegComplete.class)));

	private PassengerSetTemplateComplete_() {
	}

}
