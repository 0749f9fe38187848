/*
 * Lists the properties of FlightImportSearchConfiguration as typed DtoField constants, so other
 * code can name a property by a constant that carries its value type instead of a bare string.
 * Each constant pairs the property name with a type descriptor built by the inherited field,
 * simpleType and collectionType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class FlightImportSearchConfiguration_ extends DtoModelFactory {

	/**
	 * List-valued property: collectionType wraps the LocationComplete element descriptor in a List
	 * container rather than describing a single value.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<FlightImportStateE> state = field("state", simpleType(FlightImportStateE.class));

	public static final DtoField<PeriodComplete> importPeriod = field("importPeriod",
			simpleType(PeriodComplete.class));

	public static final DtoField<PeriodComplete> flightPeriod = field("flightPeriod",
			simpleType(PeriodComplete.class));

	public static final DtoField<CustomerReference> customer = field("customer", simpleType(CustomerReference.class));

	public static final DtoField<FlightImportSearchConfiguration.FLIGHT_IMPORT_COLUMN> column = field("column",
			simpleType(FlightImportSearchConfiguration.FLIGHT_IMPORT_COLUMN.class));

	/**
	 * Private and empty, so the class serves only as a holder for its static constants and cannot
	 * be instantiated from outside.
	 */
	private FlightImportSearchConfiguration_() {

	}
}
