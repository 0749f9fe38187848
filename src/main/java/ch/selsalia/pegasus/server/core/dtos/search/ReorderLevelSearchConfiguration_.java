/*
 * Static metamodel for ReorderLevelSearchConfiguration, exposing name, number, period and a
 * locations list as typed DtoField constants built from name strings through DtoModelFactory
 * helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ReorderLevelSearchConfiguration_ extends DtoModelFactory {

	public final static DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public final static DtoField<String> name = field("name", simpleType(String.class));

	public final static DtoField<Integer> number = field("number", simpleType(Integer.class));

	public final static DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	/**
	 * Private constructor: the class cannot be instantiated and offers only static constants.
	 */
	private ReorderLevelSearchConfiguration_() {
	}

}
