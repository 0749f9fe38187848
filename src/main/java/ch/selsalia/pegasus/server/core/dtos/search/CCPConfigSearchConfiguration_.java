/*
 * Static typed descriptors for CCPConfigSearchConfiguration, built with the inherited field,
 * simpleType and collectionType helpers. Scalar properties use simpleType, while locations is
 * described as a List of LocationComplete through collectionType. The name strings equal the
 * property names, so renaming a field means updating its descriptor string too.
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

public final class CCPConfigSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<InternalCostCenterComplete> department = field("department",
			simpleType(InternalCostCenterComplete.class));
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
	public static final DtoField<FlightCategoryComplete> flightCategory = field("flightCategory", simpleType(FlightCategoryComplete.class));

	/**
	 * Private constructor, so the class cannot be instantiated from outside and is used only
	 * through its static descriptors.
	 */
	private CCPConfigSearchConfiguration_() {
	}

}
