/*
 * Static field descriptors for JobSearchConfiguration. Each one pairs a property name string with
 * its value type through DtoModelFactory's field, simpleType and collectionType helpers, and the
 * private constructor prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class JobSearchConfiguration_ extends DtoModelFactory {

	private JobSearchConfiguration_() {
	}

	/**
	 * JobSearchConfiguration declares no locations field of its own; the descriptor types it as a
	 * List of LocationComplete by wrapping simpleType in collectionType.
	 */
	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<CustomerLight> customer = field("customer", simpleType(CustomerLight.class));

	public static final DtoField<CostCenterComplete> department = field("department",
			simpleType(CostCenterComplete.class));

	/**
	 * The name strings here mirror the field names declared in JobSearchConfiguration, for example
	 * done and jobType.
	 */
	public static final DtoField<Boolean> done = field("done", simpleType(Boolean.class));

	public static final DtoField<String> jobType = field("jobType", simpleType(String.class));

}
