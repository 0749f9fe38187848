/*
 * Holds typed field descriptors for CCP0102ConfigSearchConfiguration, one static constant per
 * filter, created when the class loads. The class is final with a private constructor, so it
 * serves only as a holder of these constants.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CCP0102ConfigSearchConfiguration_ extends DtoModelFactory {

	private CCP0102ConfigSearchConfiguration_() {}

	/**
	 * CCP0102ConfigSearchConfiguration declares no locations field of its own. The element type is
	 * passed to collectionType because the List class object alone does not record it.
	 */
	public static final DtoField<List<LocationComplete>>		locations		= field("locations",
																							collectionType(List.class,
																											simpleType(LocationComplete.class)));
	public static final DtoField<PeriodComplete>				period			= field("period", simpleType(PeriodComplete.class));
	public static final DtoField<String>						name			= field("name", simpleType(String.class));
	/**
	 * Each name string equals the field name in the configuration class, so renaming a field there
	 * needs the same change here.
	 */
	public static final DtoField<InternalCostCenterComplete>	department		= field("department",
																							simpleType(InternalCostCenterComplete.class));
	public static final DtoField<CustomerLight>					customer		= field("customer", simpleType(CustomerLight.class));
	public static final DtoField<FlightCategoryComplete>		flightCategory	= field("flightCategory",
																							simpleType(FlightCategoryComplete.class));
	public static final DtoField<Boolean>						active			= field("active", simpleType(Boolean.class));

}
