/*
 * Declares static typed DtoField descriptors for article group search criteria. These cover
 * locations as a List, a name, a number, a period and an inUse flag, each built once from a
 * property name and type through the inherited factories.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class ArticleGroupSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<Integer> number = field("number", simpleType(Integer.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<Boolean> inUse = field("inUse", simpleType(Boolean.class));

	/**
	 * Private constructor keeps this descriptor holder from being instantiated.
	 */
	private ArticleGroupSearchConfiguration_() {
	}

}
