/*
 * Typed metamodel constants for the document scan search: each DtoField pairs a property name
 * string with its type descriptor. validation, period, description and content equal the field
 * names in DocumentScanSearchConfiguration, so the strings must follow any rename there.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class DocumentScanSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<Boolean> validation = field("validation", simpleType(Boolean.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<String> description = field("description", simpleType(String.class));

	public static final DtoField<String> content = field("content", simpleType(String.class));

	/**
	 * Private, so this holder of static constants is never instantiated.
	 */
	private DocumentScanSearchConfiguration_() {
		// should not be initialized
	}

}
