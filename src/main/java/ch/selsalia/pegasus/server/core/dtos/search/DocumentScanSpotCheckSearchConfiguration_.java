/*
 * Typed metamodel constants for the document scan spot check search. Each DtoField joins a
 * property name string with its type descriptor, and name, period and valid equal the field names
 * in DocumentScanSpotCheckSearchConfiguration.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class DocumentScanSpotCheckSearchConfiguration_ extends DtoModelFactory {

	public static final DtoField<List<LocationComplete>> locations = field("locations", collectionType(List.class,
			simpleType(LocationComplete.class)));

	public static final DtoField<String> name = field("name", simpleType(String.class));

	public static final DtoField<PeriodComplete> period = field("period", simpleType(PeriodComplete.class));

	public static final DtoField<Boolean> valid = field("valid", simpleType(Boolean.class));

	/**
	 * Private, so this class of static constants cannot be instantiated.
	 */
	private DocumentScanSpotCheckSearchConfiguration_() {
		// should not be initialized
	}

}
