/*
 * Static typed descriptors for OPRPMeasurementSearchConfiguration. flightDate is typed as
 * java.sql.Date to match the field, so importing java.util.Date here instead would give the
 * descriptor a different type from the property it names.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;
import java.util.List;

public final class OPRPMeasurementSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));
	public static final DtoField<Date> flightDate = field("flightDate", simpleType(Date.class));
	public static final DtoField<Boolean> validity = field("validity", simpleType(Boolean.class));

	/**
	 * Private constructor, because only the static members are used.
	 */
	private OPRPMeasurementSearchConfiguration_() {
	}
}
