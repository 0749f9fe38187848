/*
 * Declares static typed descriptors for the OPRP05 spot check search properties: locations as a
 * List of LocationComplete via collectionType, name as String, period as PeriodComplete and valid
 * as Boolean, each via field and simpleType. The private constructor allows no instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class OPRP05SpotCheckSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));
	public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

	private OPRP05SpotCheckSearchConfiguration_() {
	}

}
