/*
 * Static, typed property handles for the stowing list search configuration, built once at class
 * load through the DtoModelFactory helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class StowingListSearchConfiguration_ extends DtoModelFactory
{

	/**
	 * locations is the one list-valued handle, built by wrapping the LocationComplete descriptor
	 * in a List descriptor with collectionType.
	 */
	public static final DtoField<java.util.List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	/**
	 * name, aircraft and article have no field in StowingListSearchConfiguration itself. flight,
	 * matriculation, customer, state and period match fields declared there under the same names.
	 */
	public static final DtoField<String> name = field("name", simpleType(String.class));

	/**
	 * aircraft is the only handle here typed with a Light DTO.
	 */
	public static final DtoField<AircraftLight> aircraft = field("aircraft", simpleType(AircraftLight.class));

	public static final DtoField<BasicArticleReference> article = field("article", simpleType(BasicArticleReference.class));

	public static final DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

	public static final DtoField<String> matriculation = field("matriculation", simpleType(String.class));

	public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

	public static final DtoField<ModificationStateE> state = field("state", simpleType(ModificationStateE.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * The private constructor keeps the class a pure holder of static constants.
	 */
	private StowingListSearchConfiguration_()
	{
	}

}
