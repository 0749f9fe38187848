/*
 * Static, typed descriptors for the locations, number, name and period properties of a commodity
 * search, matching the field types of CommoditySearchConfiguration: Integer, String and
 * PeriodComplete. They are created once at class initialisation, and the private constructor
 * prevents instances.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CommoditySearchConfiguration_ extends DtoModelFactory {
	private CommoditySearchConfiguration_() {
	}

	public static final DtoField<List<LocationComplete>> locations = field("locations",
			collectionType(List.class, simpleType(LocationComplete.class)));
	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));
	public static final DtoField<String> name = field("name", simpleType(String.class));
	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

}
