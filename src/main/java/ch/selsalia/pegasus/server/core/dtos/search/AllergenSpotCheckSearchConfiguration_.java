/*
 * Metamodel for AllergenSpotCheckSearchConfiguration, declaring typed constants for name, period
 * and valid together with the locations list.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class AllergenSpotCheckSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class, simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * Typed Boolean, matching the boxed valid field, so a null value fits the declared type.
	 */
	public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

	private AllergenSpotCheckSearchConfiguration_() {

	}

}
